/*
 * Lists the accounts bound under one promotion channel: each row reads the channel name, "账号：" and
 * the accountId, followed by a review status whose text and colour come from state.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.PromotionChannelBean

class PromotionChannelDialogAdapter(channelName:String) :
    BaseQuickAdapter<PromotionChannelBean, BaseViewHolder>(R.layout.item_promotion_channel_list_layout) {

    /**
     * Set once at construction and shared by every row.
     */
    val channelName = channelName

    override fun convert(holder: BaseViewHolder, item: PromotionChannelBean) {

        holder.setText(R.id.tv_name, "${channelName}账号：${item.accountId}")
        // state 0 shows under review, 1 bound and 2 rejected; any other value leaves tv_status as
        // it was, so a recycled row keeps the previous item's text and colour.
        if (item.state == 0){
            holder.setText(R.id.tv_status, "审核中")
            holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.color_ff8c28))
        }else if (item.state == 1){
            holder.setText(R.id.tv_status, "已绑定")
            holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.color_63CD8F))
        }else if (item.state ==2){
            holder.setText(R.id.tv_status, "不通过")
            holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.color_fc5450))
        }

    }
}
