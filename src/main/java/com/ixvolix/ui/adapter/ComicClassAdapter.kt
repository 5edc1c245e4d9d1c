/*
 * Renders category chips: each class name goes in a rounded text view. A chosen class gets an
 * accent fill and white text; any other gets a transparent fill and dark text.
 */
package com.ixvolix.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.DramaClass
import com.luck.picture.lib.utils.DensityUtil

class ComicClassAdapter :
    BaseQuickAdapter<DramaClass, BaseViewHolder>(R.layout.item_plot_class_layout) {
    override fun convert(holder: BaseViewHolder, item: DramaClass) {
        val tv = holder.getView<SuperTextView>(R.id.tv_name)
        tv.setText(item.className)

        // The chosen state comes only from the bean, so changing the choice means updating the
        // beans and rebinding.
        if (item.isChoose) {
            tv.setSolid(context.resources.getColor(R.color.color_E88B8B))
            tv.setTextColor(context.resources.getColor(R.color.white))
        } else {
            tv.setSolid(context.resources.getColor(R.color.color_transparent))
            tv.setTextColor(context.resources.getColor(R.color.color_0b1526))
        }
        // Sets a bottom padding of 12dp converted to pixels (about 36 px at density 3) on every
        // bind, and zero on the other three sides.
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.cl_root)
        constraintLayout.setPadding(
            0, 0, 0, DensityUtil.dip2px(context, 12f)
        )
    }

}
