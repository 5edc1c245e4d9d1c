/*
 * Binds each NovelClassBean to a pill-shaped SuperTextView, filling the chosen item and leaving
 * the others transparent.
 */
package com.ixvolix.ui.novel

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.NovelClassBean
import com.luck.picture.lib.utils.DensityUtil

class NovelClassAdapter : BaseQuickAdapter<NovelClassBean, BaseViewHolder>(R.layout.item_plot_class_layout) {
    override fun convert(holder: BaseViewHolder, item: NovelClassBean) {
        val tvName = holder.getView<SuperTextView>(R.id.tv_name)
        tvName.text = item.name
        // Both branches set the fill and text colour, because a recycled holder would otherwise
        // keep the previous item's highlight.
        if (item.isChoose) {
            tvName.solid = context.resources.getColor(R.color.color_E88B8B)
            tvName.setTextColor(context.resources.getColor(R.color.white))
        } else {
            tvName.solid = context.resources.getColor(R.color.color_transparent)
            tvName.setTextColor(context.resources.getColor(R.color.color_0b1526))
        }
        // Every item gets 12dp of bottom padding, for example 36px at density 3, and zero padding
        // on the other sides.
        holder.getView<ConstraintLayout>(R.id.cl_root).setPadding(0, 0, 0, DensityUtil.dip2px(context, 12f))
    }
}
