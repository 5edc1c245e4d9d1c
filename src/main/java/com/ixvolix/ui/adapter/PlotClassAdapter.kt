/*
 * Binds a selectable class chip: the SuperTextView shows className, with a filled background and
 * white text when isChoose is set and a transparent background with dark text otherwise. Selection
 * is held in the bean, so a caller must update isChoose and rebind the row before the chip
 * changes.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.DramaClass

class PlotClassAdapter :
    BaseQuickAdapter<DramaClass, BaseViewHolder>(R.layout.item_plot_class_layout) {

    override fun convert(holder: BaseViewHolder, item: DramaClass) {
        val superText = holder.getView<SuperTextView>(R.id.tv_name)
        superText.setText(item.className)
        if (item.isChoose) {
            superText.setSolid(context.resources.getColor(R.color.color_E88B8B))
            superText.setTextColor(context.resources.getColor(R.color.white))
        } else {
            superText.setSolid(context.resources.getColor(R.color.color_transparent))
            superText.setTextColor(context.resources.getColor(R.color.color_0b1526))
        }
    }
}
