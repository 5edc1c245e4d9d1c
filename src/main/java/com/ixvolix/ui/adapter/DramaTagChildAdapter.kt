/*
 * Shows each class name in a tag whose size is set per item in code, not taken from the layout.
 * The width is a fraction of the screen width given by the item's ratio, and the height is a fixed
 * 40dp.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaClass
import com.ixvolix.utils.ScreenUtil
import me.hgj.jetpackmvvm.util.LogUtils

class DramaTagChildAdapter : BaseQuickAdapter<DramaClass, BaseViewHolder>(R.layout.item_drama_tag_child_layout) {

  override fun convert(holder: BaseViewHolder, item: DramaClass) {
    holder.setText(R.id.tv_tag, item.className)
    val tvTag = holder.getView<TextView>(R.id.tv_tag)
    setViewWidth(tvTag, item, holder.getView(R.id.item_root))

  }

  /**
   * Builds a ConstraintSet that sizes only tv_tag and applies it to the row's root. For example, a
   * 1080px-wide screen with ratio 0.3 gives (1080 × 0.3).toInt() = 324px.
   */
  private fun setViewWidth(tv: TextView, item: DramaClass, constraintLayout: ConstraintLayout) {
    val tvWidth = (ScreenUtil.getScreenWidth(context) * item.ratio).toInt()
    // 40dp is converted to pixels because constrainHeight takes pixel values.
    val tvHeight = ScreenUtil.dip2px(context, 40f)
    LogUtils.debugInfo("tvWidth--$tvWidth")
    val set = ConstraintSet()
    set.constrainWidth(R.id.tv_tag, tvWidth)  // 指定宽
    set.constrainHeight(R.id.tv_tag, tvHeight)   // 指定高

    set.applyTo(constraintLayout)

    tv.text = item.className
  }

}
