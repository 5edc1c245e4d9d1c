/*
 * Styles each DramaLabelBean as a selectable tag chip: when isCheck is true the iv_tag marker
 * shows and the name gets color_EE6B70 text and stroke on a color_fdf0f0 fill, otherwise the
 * marker is gone and the chip uses color_0b1526 text with color_f6f8fa stroke and fill.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.DramaLabelBean

class EditTagListAdapter : BaseQuickAdapter<DramaLabelBean,BaseViewHolder>(R.layout.item_edit_tag_layout) {
    override fun convert(holder: BaseViewHolder, item: DramaLabelBean) {
        holder.setText(R.id.tv_name,item.labelName)
        val tvName=holder.getView<SuperTextView>(R.id.tv_name)
        // Each branch sets every styled property, so a recycled chip keeps no earlier selection
        // look.
        if (item.isCheck){
            holder.setVisible(R.id.iv_tag,true)
            holder.setTextColor(R.id.tv_name,context.resources.getColor(R.color.color_EE6B70))
            tvName.setStrokeColor(context.resources.getColor(R.color.color_EE6B70))
            tvName.setSolid(context.resources.getColor(R.color.color_fdf0f0))
        }else{
            holder.setGone(R.id.iv_tag,true)
            holder.setTextColor(R.id.tv_name,context.resources.getColor(R.color.color_0b1526))
            tvName.setStrokeColor(context.resources.getColor(R.color.color_f6f8fa))
            tvName.setSolid(context.resources.getColor(R.color.color_f6f8fa))
        }
    }
}
