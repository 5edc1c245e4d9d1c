/*
 * Shows each option label in a dialog list and highlights the chosen one.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.OrderDataVosBean

class DialogBdListAdapter : BaseQuickAdapter<OrderDataVosBean, BaseViewHolder>(R.layout.item_pb_list_dialog_layout){
    override fun convert(holder: BaseViewHolder, item: OrderDataVosBean) {
        holder.setText(R.id.tv_name,item.label)
        // The colour is set on every bind, so a reused row never keeps an earlier row's highlight.
        holder.setTextColor(R.id.tv_name,context.resources.getColor(if (item.isChoose) R.color.color_EE6B70 else R.color.color_0b1526))
    }
}
