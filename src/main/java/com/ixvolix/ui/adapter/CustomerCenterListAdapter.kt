/*
 * Lists feedback tickets by their detail text and marks each row with either an unread badge count
 * or a processing status.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedbackBean

class CustomerCenterListAdapter : BaseQuickAdapter<ProblemFeedbackBean, BaseViewHolder>(R.layout.item_customer_center_list_layout){

    override fun convert(holder: BaseViewHolder, item: ProblemFeedbackBean) {
        holder.setText(R.id.tv_title,item.detailContent)
        // A positive badge shows the count. A badge of zero or below shows the status instead:
        // state 0 gives 处理中 and any other value gives 已处理. Each branch sets both views, because
        // reused holders keep the previous row's visibility.
        if (item.badge > 0){
            holder.setVisible(R.id.tv_num,true)
            holder.setGone(R.id.tv_state,true)
            holder.setText(R.id.tv_num,item.badge.toString())
        }else{
            holder.setVisible(R.id.tv_state,true)
            holder.setGone(R.id.tv_num,true)
            if (item.state == 0){
                holder.setText(R.id.tv_state,"处理中")
            }else{
                holder.setText(R.id.tv_state,"已处理")
            }
        }
    }
}
