/*
 * Renders each reply in a feedback thread as its time plus one styled line: a speaker label
 * followed by the reply body. A memberId of "0" marks a platform reply, which gets the platform
 * label and one colour; any other reply is labelled with the cached user's userName and gets a
 * second colour.
 */
package com.ixvolix.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedbackReplyBean
import com.ixvolix.utils.CacheUtil

class ProblemReplyListAdapter : BaseQuickAdapter<ProblemFeedbackReplyBean, BaseViewHolder>(R.layout.item_problem_reply_list_layout) {
    override fun convert(holder: BaseViewHolder, item: ProblemFeedbackReplyBean) {
        holder.setText(R.id.tv_time, item.createTime)
        // 富文本
        holder.setText(
            R.id.tv_reply, SpanUtils().append(if (item.memberId == "0") "平台回复：" else "${CacheUtil.getUser()?.userName}：")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The colour is chosen again from memberId here, so the label text and its
                        // colour always follow the same test.
                        ds.color = ContextCompat.getColor(
                            context,
                            if (item.memberId == "0") R.color.color_6BB1FC else R.color.color_EE6B70
                        )
                        ds.isUnderlineText = false
                    }
                }).append(item.replyContent).create()
        )
    }
}
