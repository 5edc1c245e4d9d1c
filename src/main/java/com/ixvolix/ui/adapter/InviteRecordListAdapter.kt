/*
 * Binds invite reward records showing the number of SVIP days and the creation time, with the
 * receive button styled by the record's status.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.InviteRecordListBean

class InviteRecordListAdapter : BaseQuickAdapter<InviteRecordListBean, BaseViewHolder>(R.layout.item_invite_record_list){
    init {
        // Registering tv_receive sends taps on the button to the adapter's child-click listener,
        // which the owning screen sets.
        addChildClickViewIds(R.id.tv_receive)
    }
    override fun convert(holder: BaseViewHolder, item: InviteRecordListBean) {
        holder.setText(R.id.tv_content,"${item.dayNum}天SVIP")
        holder.setText(R.id.tv_time,item.createTime)
        val tv_receive = holder.getView<SuperTextView>(R.id.tv_receive)
        // Only status 0 gets the orange claim button and dark text; every other status, including
        // unknown values, gets the grey already-claimed style and grey text.
        if (0 == item.status){
            tv_receive.text = "领取"
            // Both branches set every colour, so a recycled row never keeps the previous record's
            // style.
            tv_receive.setSolid(context.resources.getColor(R.color.color_FE8424))
            tv_receive.setTextColor(context.resources.getColor(R.color.color_101010))
            holder.setTextColor(R.id.tv_content,context.resources.getColor(R.color.color_101010))
            holder.setTextColor(R.id.tv_time,context.resources.getColor(R.color.color_101010))
        }else{
            tv_receive.text = "已领取"
            tv_receive.setSolid(context.resources.getColor(R.color.color_BBBBBB))
            tv_receive.setTextColor(context.resources.getColor(R.color.color_686868))
            holder.setTextColor(R.id.tv_content,context.resources.getColor(R.color.color_686868))
            holder.setTextColor(R.id.tv_time,context.resources.getColor(R.color.color_686868))
        }
    }
}
