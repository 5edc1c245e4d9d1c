package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.WaQuPhbBean

/**
 * Rank tabs of the ranking screens. The chosen tab gets a white background and accent text.
 */
class WaQuPhbAdapter : BaseQuickAdapter<WaQuPhbBean, BaseViewHolder>(R.layout.item_waqu_phb_layout) {
    override fun convert(holder: BaseViewHolder, item: WaQuPhbBean) {
        holder.setText(R.id.tv_name, item.title)
        holder.setTextColor(R.id.tv_name, context.resources.getColor(if (item.isChoose) R.color.color_ee696e else R.color.color_4b5367))
        holder.setBackgroundColor(R.id.tv_name, context.resources.getColor(if (item.isChoose) R.color.white else R.color.transparent))
    }
}
