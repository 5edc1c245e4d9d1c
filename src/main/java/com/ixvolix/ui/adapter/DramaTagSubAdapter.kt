/*
 * Builds each row's tags in code, one tinted TextView per entry in item.rows, each sized by its
 * ratio of the screen width, and reports a tapped tag's classId through positiveCallBack.
 */
package com.ixvolix.ui.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaClassSub
import com.ixvolix.utils.ScreenUtil

class DramaTagSubAdapter : BaseQuickAdapter<DramaClassSub, BaseViewHolder>(R.layout.item_drama_tag_sub_layout) {
  /**
   * Must be assigned before any tag is tapped, or reading the lateinit property throws.
   */
  lateinit var positiveCallBack: (String) -> Unit
  override fun convert(holder: BaseViewHolder, item: DramaClassSub) {
    val vTag = holder.getView<LinearLayout>(R.id.v_tag)

    // Old views are removed before adding, so a rebound recycled row shows only its own tags.
    vTag.removeAllViews()
    for (dc in item.rows){
      val textView = TextView(context)
      textView.text = dc.className
      textView.gravity = Gravity.CENTER
      textView.setBackgroundResource(R.drawable.shape_class_tag_bg1)
      textView.setTextColor(ContextCompat.getColor(context , R.color.color_text_black))
      textView.textSize = 14f

      // Width is screen width less 170 px, times ratio, truncated; e.g. 1080 px and ratio 0.5 give
      // 455 px.
      val width = ((ScreenUtil.getScreenWidth(context) - 170) * dc.ratio).toInt()
      val params = LinearLayout.LayoutParams(width, ScreenUtil.dip2px(context, 35f))
      params.setMargins(10, 10, 10, 10)

      textView.layoutParams = params

      vTag.addView(textView)
      // The lambda captures this loop's dc, so each tag reports its own classId.
      textView.setOnClickListener {
        positiveCallBack(dc.classId)
      }
    }
  }
}
