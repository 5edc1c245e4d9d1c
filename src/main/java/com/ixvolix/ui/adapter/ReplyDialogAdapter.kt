/*
 * Binds comment entries in a dialog list that supports load-more. Each row gets the name, content,
 * time, like count and icon, avatar, and a membership badge. Taps on the reply and like views go
 * out through the adapter's child-click handling. After a like changes, a payload bind refreshes
 * only the count and icon.
 */
package com.ixvolix.ui.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.utils.GlideUtils

class ReplyDialogAdapter:BaseQuickAdapter<DramaCommentBean,BaseViewHolder>(R.layout.item_comment_dialog_layout),
    LoadMoreModule {

    /**
     * Lateinit, so it must be assigned before any read, or the read throws.
     */
    lateinit var callBack:(DramaCommentBean)->Unit

    init {
        // Registering these ids makes taps on them reach the adapter's child-click listener rather
        // than the item click.
        addChildClickViewIds(R.id.tv_reply,R.id.tv_likes)
    }

    override fun convert(holder: BaseViewHolder, data: DramaCommentBean) {
        holder.setText(R.id.tv_name,data.userName)
        // For replyLevel "2", a prefix built from replyMemberUsername goes before the content. The
        // span runs from 0 to the prefix length, so only the prefix is coloured. For example, a
        // 6-character prefix colours indices 0 to 5, and the comment text keeps the default
        // colour.
        if (data.replyLevel=="2"){
            val view=holder.getView<TextView>(R.id.tv_content)
            val content="回复${data.replyMemberUsername}："
            val spanwBild= SpannableStringBuilder(content+data.content)
            spanwBild.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this.context,R.color.color_65baf3)),
                0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text=spanwBild
        }else{
            holder.setText(R.id.tv_content,data.content)
        }

        holder.setText(R.id.tv_time,data.createTime)
        holder.setText(R.id.tv_likes,data.likeCount.toString())
        GlideUtils.loadCircleAvatar(context,holder.getView(R.id.iv_avatar),data.avatar)
        // isLink == 1 selects the filled like icon. Any other value selects the outline icon.
        val drawable = ContextCompat.getDrawable(context, if (data.isLink==1) R.mipmap.comment_dialog_likeed_icon else R.mipmap.comment_dialog_like_icon)
        val textView: TextView = holder.getView(R.id.tv_likes)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        var drawable2: Drawable? = null
        // Identity 2 gets the vip badge and 3 the svip badge. In both cases isForeverVip == 1
        // swaps in the forever badge. Identity 1 and all other values leave the badge null.
        when(data.memberIdentity){
            1->{

            }
            2->{
                drawable2 = ContextCompat.getDrawable(context,if (data.isForeverVip==1) R.mipmap.comment_item_forever else R.mipmap.comment_item_vip)
            }
            3->{
                drawable2 = ContextCompat.getDrawable(context,if (data.isForeverVip==1) R.mipmap.comment_item_forever else R.mipmap.comment_item_svip)
            }
            else -> {

            }
        }
        // The end drawable is set even when it is null, which clears a badge left on a reused
        // view.
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null)
    }

    override fun convert(holder: BaseViewHolder, data: DramaCommentBean, payloads: List<Any>) {
        super.convert(holder, data, payloads)
        // An empty payload list does nothing here, so payload-less updates rely on the full
        // convert.
        if (payloads.isEmpty()) {
            return
        } else {

            holder.setText(R.id.tv_likes,data.likeCount.toString())
            val drawable = ContextCompat.getDrawable(context, if (data.isLink==1) R.mipmap.comment_dialog_likeed_icon else R.mipmap.comment_dialog_like_icon)

            val textView: TextView = holder.getView(R.id.tv_likes)
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        }
    }
}
