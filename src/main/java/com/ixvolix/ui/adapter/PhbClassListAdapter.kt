/*
 * Binds ranking category labels as tabs whose text colour and gradient shader show whether each
 * label is checked.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.DramaLabelBean

class PhbClassListAdapter: BaseQuickAdapter<DramaLabelBean, BaseViewHolder>(R.layout.item_phb_class_layout) {
    override fun convert(holder: BaseViewHolder, item: DramaLabelBean) {
        holder.setText(R.id.tv_name, item.labelName)
        val tvName = holder.getView<SuperTextView>(R.id.tv_name)
        // Checked labels get white text on a gradient from color_f2a597 to color_ee696e; unchecked
        // ones get color_4b5367 text with both shader ends white, a flat white fill. Both branches
        // set all three values so recycled tabs keep no old look.
        if (item.isCheck){
            holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.white))
            tvName.setShaderStartColor(
                context.resources.getColor(R.color.color_f2a597)
            )
            tvName.setShaderEndColor(
                context.resources.getColor(R.color.color_ee696e)
            )
        }else{
            holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.color_4b5367))
            tvName.setShaderStartColor(
                context.resources.getColor(R.color.white)
            )
            tvName.setShaderEndColor(
                context.resources.getColor(R.color.white)
            )
        }
    }
}
