/*
 * Draws each filter tag as a SuperTextView whose fill and text colour depend on isChoose. Both
 * properties are set on every bind, so recycled rows switch cleanly between the chosen and
 * unchosen looks.
 */
package com.ixvolix.ui.adapter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.StateBean

/**
 *赛选topAdapter
 */
class DramaStateVipListAdapter : BaseQuickAdapter<StateBean, BaseViewHolder>(R.layout.item_drama_state_layout) {
  /**
   * Colours are resolved through ContextCompat.getColor, so colour ints reach the view rather than
   * resource ids.
   */
  @SuppressLint("ResourceAsColor")
  override fun convert(holder: BaseViewHolder, item: StateBean) {
    holder.setText(R.id.tv_tag ,item.name)
    val tagSuperTextView = holder.getView<SuperTextView>(R.id.tv_tag)
    // A chosen tag gets a green fill with white text, and an unchosen one gets a transparent fill
    // with grey text.
    tagSuperTextView.setSolid(if(item.isChoose) ContextCompat.getColor(context, R.color.color_9CC569) else ContextCompat.getColor(context, R.color.transparent))
    tagSuperTextView.setTextColor(if(item.isChoose) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.color_5c5c5c))
  }

}
