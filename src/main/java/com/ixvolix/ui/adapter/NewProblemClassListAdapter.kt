/*
 * Draws each feedback-category chip as selected or unselected from isChoose. Selection changes the
 * chip's fill, border and text colors and shows or hides a check mark.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ProblemClassBean

class NewProblemClassListAdapter :
    BaseQuickAdapter<ProblemClassBean, BaseViewHolder>(R.layout.item_feedback_class_new_layout) {
    override fun convert(holder: BaseViewHolder, item: ProblemClassBean) {
        val textView = holder.getView<SuperTextView>(R.id.tv_tag)
        textView.text = item.problemClassName
        // Every branch sets all three colors and the check mark, because holders are reused and a
        // chip must not keep a previous item's selected look.
        if (item.isChoose) {
            textView.setSolid(context.resources.getColor(R.color.color_fdf0f0))
            textView.setStrokeColor(context.resources.getColor(R.color.color_EE6B70))
            textView.setTextColor(context.resources.getColor(R.color.color_EE6B70))
            holder.setVisible(R.id.iv_select, true)
        } else {
            // Fill and stroke use the same color when unselected, so the border blends into the
            // chip; only selection gives it a visible outline.
            textView.setSolid(context.resources.getColor(R.color.color_F6F7F9))
            textView.setStrokeColor(context.resources.getColor(R.color.color_F6F7F9))
            textView.setTextColor(context.resources.getColor(R.color.color_0b1526))
            holder.setGone(R.id.iv_select, true)
        }
    }
}
