package com.ixvolix.ui.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.LimitBean

/**
 * A-Z适配器
 */
class DramaStateAzListAdapter: BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_drama_az_layout){
  /**
   * Marks the chosen letter in the A-Z list; choose must be non-null or the !! throws.
   */
  override fun convert(holder: BaseViewHolder, item: LimitBean) {
    holder.setText(R.id.tv_tag , item.name)
    val tvTag = holder.getView<TextView>(R.id.tv_tag)
    tvTag.textSize = if(item.choose!!) 16f else 12f
    // Bold is set for the chosen letter and cleared otherwise, since rows are recycled.
    if(item.choose!!){
      tvTag.setTypeface(tvTag.typeface, Typeface.BOLD)
    } else {
      tvTag.typeface = Typeface.create(tvTag.typeface, Typeface.NORMAL)
    }
    holder.setTextColor(R.id.tv_tag , if(item.choose!!) ContextCompat.getColor(context, R.color.color_ffc5c5) else ContextCompat.getColor(context, R.color.white))
  }
}
