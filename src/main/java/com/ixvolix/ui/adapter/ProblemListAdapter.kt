/*
 * Binds problem-feedback entries to list rows: each row shows the entry's text, a dot when it is
 * unread, and a preview of its first reply if it has one.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedbackBean

class ProblemListAdapter :
        BaseQuickAdapter<ProblemFeedbackBean, BaseViewHolder>(R.layout.item_problem_list_layout) {
    override fun convert(holder: BaseViewHolder, item: ProblemFeedbackBean) {
        holder.setText(R.id.tv_title, item.detailContent)
        // The dot shows only when isRead is 0; any other value hides it.
        holder.setVisible(R.id.view_point, item.isRead == 0)
        if (item.replyVoList.isNotEmpty()) {
            // Visibility is set again here because a recycled row may have had this view gone for
            // an earlier item with no replies.
            holder.setVisible(R.id.tv_content, true)
            item.replyVoList[0].also {
                holder.setText(R.id.tv_content, it.replyContent)
            }
        } else {
            holder.setGone(R.id.tv_content, true)
        }
    }
}
