/*
 * Binds each feedback entry to a list row with its content, latest reply text, unread dot and a
 * two-way status label and color. The payload overload lets a partial item refresh update only the
 * dot.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedBackListBean

class QuestionListAdapter :BaseQuickAdapter<ProblemFeedBackListBean, BaseViewHolder>(R.layout.item_question_list_layout){
    override fun convert(holder: BaseViewHolder, data: ProblemFeedBackListBean) {
        holder.setText(R.id.tv_name,data.detailContent)
        // Shows the last reply's content; with no replies tv_time is cleared.
        if (data.replyVoList.isNotEmpty()) {
            holder.setText(R.id.tv_time, data.replyVoList[data.replyVoList.size - 1].replyContent)
        } else {
            holder.setText(R.id.tv_time, "")
        }
        // The dot is gone when isRead is 0 and shown for any other value.
        holder.setGone(R.id.iv_red,data.isRead == 0)
        // Only state 0 takes the first label; every other state, including unknown ones, falls to
        // the second.
        if (data.state == 0) {
            holder.setText(R.id.tv_comment, "处理中")
            holder.setTextColor(R.id.tv_comment,context.resources.getColor(R.color.color_FE8424))
        }else {
            holder.setText(R.id.tv_comment, "已处理")
            holder.setTextColor(R.id.tv_comment,context.resources.getColor(R.color.color_BBBBBB))
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        data: ProblemFeedBackListBean,
        payloads: List<Any>
    ) {
        super.convert(holder, data, payloads)
        // A non-empty payload means a partial refresh, so only the dot is rebound and the text
        // views keep their values.
        if (payloads.isNotEmpty()) {
            holder.setGone(R.id.iv_red,data.isRead == 0)
        }
    }
}
