/*
 * Renders each reply as a single styled TextView line built with SpanUtils. The user names are
 * coloured color_EE6B70 with no underline, using the updateDrawState method of ClickableSpan.
 * Every onClick body here is empty, so a tap on a name triggers nothing from this adapter. The
 * item is bound only as display text, and the adapter has no callbacks or other state.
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

class CommentDialogItemReplyAdapter :
    BaseQuickAdapter<DramaCommentBean, BaseViewHolder>(R.layout.comment_dialog_item_reply_layout_) {

    override fun convert(holder: BaseViewHolder, item: DramaCommentBean) {
        val textView = holder.getView<TextView>(R.id.tv_name)
        // replyLevel "2" builds the two-name form: replier, "回复", the replied-to user with a
        // colon, then the content. Any other value, including null, builds the one-name form.
        if (item.replyLevel == "2") {
            // In SpanUtils, setClickSpan styles the text appended just before it. So only the
            // names are coloured, and "回复" and the content keep the TextView's own style.
            val ss = SpanUtils().append(if (item.userName == "") "aaa" else item.userName).setClickSpan(object :
                ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    // The colour is looked up through the adapter's context each time the span is
                    // drawn.
                    ds.color = ContextCompat.getColor(
                        context, R.color.color_EE6B70
                    )
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                }
            }).append("回复").append(item.replyMemberUsername + "：").setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        context, R.color.color_EE6B70
                    )
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {

                }
            }).append(item.content)
                .create()
            textView.text = ss
        } else {
            // In the one-name form, the colon also sits inside the coloured span, directly
            // followed by the unstyled content.
            textView.text = SpanUtils().append(item.userName + "：").setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        context, R.color.color_EE6B70
                    )
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {

                }
            }).append(item.content)
                .create()
        }

    }

}
