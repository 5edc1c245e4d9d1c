/*
 * Binds VipRecordBean order records: product name, creation time, price prefixed with "￥" and a
 * status badge whose text, text colour and solid fill follow tradeState.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.VipRecordBean

class OrderListAdapter : BaseQuickAdapter<VipRecordBean, BaseViewHolder>(R.layout.item_order_list_layout) {
    override fun convert(holder: BaseViewHolder, item: VipRecordBean) {
        holder.setText(R.id.tv_name, item.productName)
        holder.setText(R.id.tv_time, item.createTime)
        // The price is concatenated as is, so "30" shows as "￥30".
        holder.setText(R.id.tv_money, "￥"+item.price)
        // tradeState is compared as a string, "0" to "3"; any other value matches no branch and
        // leaves the badge's text and colours as the holder last had them.
        val status = holder.getView<SuperTextView>(R.id.tv_status)
        // 交易状态:（0 待支付，1支付成功，2已退款，3已超时）
        when (item.tradeState) {
            "0" -> {
                // Each branch sets text, text colour and solid together so one state's look never
                // mixes with another's.
                status.setText("待支付")
                status.setTextColor(context.resources.getColor(R.color.color_ff8c28))
                status.setSolid(context.resources.getColor(R.color.color_FFF8EB))
            }
            "1" -> {
                status.setText("支付成功")
                status.setTextColor(context.resources.getColor(R.color.color_63CD8F))
                status.setSolid(context.resources.getColor(R.color.color_E5FFE6))
            }
            "2" -> {
                status.setText("已退款")
                status.setTextColor(context.resources.getColor(R.color.color_f44336))
                status.setSolid(context.resources.getColor(R.color.color_FFE6E6))
            }
            "3" -> {
                status.setText("已超时")
                status.setTextColor(context.resources.getColor(R.color.color_b1b4c3))
                status.setSolid(context.resources.getColor(R.color.color_f0f0f0))
            }
        }
    }
}
