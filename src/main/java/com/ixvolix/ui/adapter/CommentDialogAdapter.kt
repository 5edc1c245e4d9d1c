/*
 * Binds DramaCommentBean rows of the comment dialog list, with load-more support, to
 * item_comment_dialog_layout. The full convert fills text, avatar, like icon and a membership
 * badge, and lists up to two replies in a nested adapter. It then chooses between the delete and
 * reply actions by comparing the comment's memberId with the cached user id. The payload overload
 * redraws only the like count and icon, so a like toggle can refresh without rebinding the row.
 * Reply, like and delete taps reach the adapter's child click listener, while the reply-count view
 * calls callBack with the whole comment.
 */
package com.ixvolix.ui.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.ext.init
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils

class CommentDialogAdapter : BaseQuickAdapter<DramaCommentBean, BaseViewHolder>(R.layout.item_comment_dialog_layout),
    LoadMoreModule {
    /**
     * Must be set before a reply-count view is tapped; as a lateinit it throws if read unset.
     */
    lateinit var callBack: (DramaCommentBean) -> Unit

    init {
        addChildClickViewIds(R.id.tv_reply, R.id.tv_likes,R.id.tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: DramaCommentBean) {
        holder.setText(R.id.tv_name, item.userName)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.createTime)
        holder.setText(R.id.tv_likes, item.likeCount.toString())
        GlideUtils.loadCircleAvatar(
            context,
            holder.getView(R.id.iv_avatar),
            item.avatar,
        )
        // The reply block is hidden only for a non-null empty list; a null list is bound as empty
        // further down.
        holder.setGone(R.id.cl_reply, item.replyList != null && item.replyList?.isEmpty() == true)

        val replyAdapter = CommentDialogItemReplyAdapter()
        holder.getView<RecyclerView>(R.id.rv_reply)
            .init(LinearLayoutManager(context), replyAdapter)
        holder.getView<TextView>(R.id.tv_reply_num).setOnClickListener {
            callBack.invoke(
                item
            )
        }
        // For more than two replies, the first two are listed and the count text uses replyNum, so
        // with 7 replies it reads "共7条回复".
        if ((item.replyList?.size ?: 0) > 2) {
            holder.setGone(R.id.tv_reply_num, false)
            holder.setText(R.id.tv_reply_num, "共${item.replyNum}条回复")
            replyAdapter.setList(item.replyList!!.subList(0, 2))
        } else {
            holder.setGone(R.id.tv_reply_num, true)
            replyAdapter.setList(item.replyList.orEmpty())
        }

        val drawable = ContextCompat.getDrawable(
            context,
            if (item.isLink == 1) R.mipmap.comment_dialog_likeed_icon else R.mipmap.comment_dialog_like_icon
        )
        holder.getView<TextView>(R.id.tv_likes).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        var decorable: Drawable? = null
        // Identity 2 and identity 3 each pick one of two badges by isForeverVip. Any other
        // identity leaves decorable null, which clears a badge left on a recycled row's name.
        when (item.memberIdentity) {
            2 -> {
                decorable = when (item.isForeverVip) {
                    1 -> {
                        ContextCompat.getDrawable(context, R.mipmap.mine_new_fragment_forevervip_flag_icon)
                    }

                    else -> {
                        ContextCompat.getDrawable(context, R.mipmap.comment_item_vip)
                    }
                }
            }

            3 -> {
                decorable = when (item.isForeverVip) {
                    1 -> {
                        ContextCompat.getDrawable(context, R.mipmap.mine_new_fragment_foreversvip_flag_icon)
                    }

                    else -> {
                        ContextCompat.getDrawable(context, R.mipmap.comment_item_svip)
                    }
                }
            }
        }
        holder.getView<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(null, null, decorable, null)

        // Signed out, both actions are hidden; on the user's own comment only delete shows; on
        // anyone else's comment only reply shows.
        if (CacheUtil.getUserId() == null) {
            holder.setGone(R.id.tv_delete, true)
            holder.setGone(R.id.tv_reply, true)
        } else {
            if (item.memberId == CacheUtil.getUserId()) {
                holder.setVisible(R.id.tv_delete, true)
                holder.setGone(R.id.tv_reply, true)
            } else {
                holder.setGone(R.id.tv_delete, true)
                holder.setVisible(R.id.tv_reply, true)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DramaCommentBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only a non-empty payload is handled here, and it touches just the like views, leaving
        // the rest of the row as it was last bound.
        if (payloads.isNotEmpty()) {
            holder.setText(R.id.tv_likes, item.likeCount.toString())
            val drawable = ContextCompat.getDrawable(
                context,
                if (item.isLink == 1) R.mipmap.comment_dialog_likeed_icon else R.mipmap.comment_dialog_like_icon
            )
            holder.getView<TextView>(R.id.tv_likes)
                .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
