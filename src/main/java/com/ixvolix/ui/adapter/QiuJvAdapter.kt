/*
 * Binds feedback threads to list rows: the problem text, creation time and status text, a reply
 * count, the last reply as a title, and a status colour that depends on planState.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedBackListBean

class QiuJvAdapter :
    BaseQuickAdapter<ProblemFeedBackListBean, BaseViewHolder>(R.layout.item_new_qiujv_fragment_layout) {

    override fun convert(holder: BaseViewHolder, item: ProblemFeedBackListBean) {
        holder.setText(R.id.tv_name, item.detailContent)
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_status, item.planStateStr)
        // setGone hides iv_red when isRead is 0, so the view is visible only for items whose
        // isRead is non-zero.
        holder.setGone(R.id.iv_red, item.isRead == 0)
        // Shows the reply count; for example, three replies show "3".
        holder.setText(R.id.tv_num, item.replyVoList.size.toString())
        // With no replies tv_title is not set, so a recycled row keeps the previous item's text.
        if (item.replyVoList.isNotEmpty())
            holder.setText(
                R.id.tv_title,
                item.replyVoList[item.replyVoList.size - 1].replyContent
            )
        if (item.planState == 0) {
            holder.setTextColor(
                R.id.tv_status,
                context.getColor(R.color.color_686868)
            )
        } else {
            holder.setTextColor(
                R.id.tv_status,
                context.getColor(R.color.color_ff4374)
            )
        }
    }

}
