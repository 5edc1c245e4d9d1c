package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedBackListBean

class QiuJvActivityAdapter :
    BaseQuickAdapter<ProblemFeedBackListBean, BaseViewHolder>(R.layout.item_qiujv_activity_layout) {

    override fun convert(holder: BaseViewHolder, problemFeedBackListBean: ProblemFeedBackListBean) {
        // The newest reply is taken as the last element; with no replies tv_count1 is cleared
        // so a recycled row's text is not shown.
        if (problemFeedBackListBean.replyVoList.isNotEmpty()) {
            holder.setText(
                R.id.tv_count1,
                problemFeedBackListBean.replyVoList[problemFeedBackListBean.replyVoList.size - 1].replyContent
            )
        } else {
            holder.setText(R.id.tv_count1, "")
        }
        holder.setVisible(R.id.view_point, problemFeedBackListBean.isRead == 0)

        holder.setText(R.id.tv_state, problemFeedBackListBean.planStateStr)
        // planState 0 uses one colour, every other state the second.
        if (problemFeedBackListBean.planState == 0) {
            holder.setTextColor(
                R.id.tv_state,
                context.resources.getColor(R.color.color_e78eac)
            )

        } else {
            holder.setTextColor(
                R.id.tv_state,
                context.resources.getColor(R.color.color_E88B8B)
            )

        }

        holder.setText(R.id.item_tv_title, problemFeedBackListBean.detailContent)
    }
}
