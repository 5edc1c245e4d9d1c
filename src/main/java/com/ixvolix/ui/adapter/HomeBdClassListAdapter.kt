package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.RadioSubjectListBean

/**
 * Home ranking chips, one per subject. The chosen chip gets a gradient, the rest a flat white fill.
 */
class HomeBdClassListAdapter : BaseQuickAdapter<RadioSubjectListBean, BaseViewHolder>(R.layout.item_phb_class_layout) {
    override fun convert(holder: BaseViewHolder, item: RadioSubjectListBean) {
        holder.setText(R.id.tv_name, item.subjectName)
        val tvName = holder.getView<SuperTextView>(R.id.tv_name)
        // Both branches set every colour, so a recycled chip never keeps the previous selection.
        if (item.isChoose) {
            holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.white))
            tvName.setShaderStartColor(context.resources.getColor(R.color.color_f2a597))
            tvName.setShaderEndColor(context.resources.getColor(R.color.color_ee696e))
        } else {
            holder.setTextColor(R.id.tv_name, context.resources.getColor(R.color.color_4b5367))
            tvName.setShaderStartColor(context.resources.getColor(R.color.white))
            tvName.setShaderEndColor(context.resources.getColor(R.color.white))
        }
    }
}
