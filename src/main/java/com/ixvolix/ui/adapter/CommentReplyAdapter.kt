/*
 * Turns each reply comment into one styled line in a single TextView, built with SpanUtils. User
 * names are drawn in a highlight colour with no underline, and the comment text stays plain.
 * Replies whose replyLevel is "2" also name the member being replied to, so that branch builds a
 * longer span sequence than the else branch.
 */
package com.ixvolix.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaCommentBean

class CommentReplyAdapter : BaseQuickAdapter<DramaCommentBean, BaseViewHolder>(R.layout.item_reply1) {

    override fun convert(holder: BaseViewHolder, item: DramaCommentBean) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        // A level "2" reply reads userName, then 回复, then the replied-to name with a full-width
        // colon, then content. For example, userName "A", replyMemberUsername "B" and content "hi"
        // give "A回复B：hi", with "A" and "B：" coloured. Any other replyLevel, null included, goes to
        // the else branch.
        if (item.replyLevel == "2") {
            tv_name.text = SpanUtils()
                .append(item.userName)
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_EE6B70)
                        ds.isUnderlineText = false // 去掉下划线
                    }

                    override fun onClick(widget: View) {
                    }
                })
                .append("回复")
                .append(item.replyMemberUsername + "：")
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_EE6B70)
                        ds.isUnderlineText = false // 去掉下划线
                    }

                    override fun onClick(widget: View) {
                    }
                })
                .append(item.content)
                .create()
        } else {
            // Other replies show just "name：content", with the name and colon coloured.
            tv_name.text = SpanUtils()
                .append(item.userName + "：")
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.color_EE6B70)
                        ds.isUnderlineText = false // 去掉下划线
                    }

                    override fun onClick(widget: View) {
                    }
                })
                .append(item.content)
                .create()
        }


    }
}
