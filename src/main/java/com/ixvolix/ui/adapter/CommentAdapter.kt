/*
 * Binds DramaCommentBean rows of a comment list, with load-more support, to item_comment_layout.
 * convert fills the name, text, a month-day time, like and reply counts and the avatar, then shows
 * at most two replies in a nested list whose item taps go out through callBack. Taps on the
 * content, like, comment, count and more views reach the adapter's child click listener, which
 * init registers.
 */
package com.ixvolix.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils

class CommentAdapter : BaseQuickAdapter<DramaCommentBean, BaseViewHolder>(R.layout.item_comment_layout),
    LoadMoreModule {
    /**
     * Must be assigned before any reply item is tapped; because it is lateinit, reading it unset
     * throws.
     */
    lateinit var callBack: (DramaCommentBean) -> Unit

    init {
        addChildClickViewIds(
            R.id.tv_content,
            R.id.iv_zan,
            R.id.iv_com,
            R.id.tv_count,
            R.id.iv_more,
        )
    }

    override fun convert(holder: BaseViewHolder, item: DramaCommentBean) {
        holder.setText(R.id.tv_name, item.userName)
        holder.setText(R.id.tv_content, item.content)

        // 使用 TimeUtils 转换时间格式
        val timeMillis = TimeUtils.string2Millis(item.createTime, "yyyy-MM-dd HH:mm:ss")
        val formattedTime = TimeUtils.millis2String(timeMillis, "MM-dd")
        holder.setText(R.id.tv_time, formattedTime)

        holder.setText(R.id.tv_zan_count, item.likeCount.toString())
        holder.setText(R.id.tv_comment_count, "${item.replyNum}")
        GlideUtils.loadCircleAvatar(
            context,
            holder.getView(R.id.item_iv),
            item.avatar,
        )
        // A null replyList is bound like an empty one.
        holder.setGone(R.id.v_reply, item.replyList.isNullOrEmpty())

        val replyAdapter = CommentReplyAdapter()
        holder.getView<RecyclerView>(R.id.rv_reply)
            .init(LinearLayoutManager(context), replyAdapter)
        replyAdapter.setNbOnItemClickListener { adapter, view, position ->
            callBack.invoke(replyAdapter.data[position])
        }
        // With five replies, only the first two are bound and the count view shows the see-more
        // text; with two or fewer, all of them are listed and the count view is gone.
        if ((item.replyList?.size ?: 0) > 2) {
            holder.setGone(R.id.tv_count, false)
            holder.setText(R.id.tv_count, "查看更多>>")
            replyAdapter.setList(item.replyList!!.subList(0, 2))
        } else {
            holder.setGone(R.id.tv_count, true)
            replyAdapter.setList(item.replyList.orEmpty())
        }
        holder.setImageResource(
            R.id.iv_zan,
            if (item.isLink == 1) R.mipmap.popup_comment_zaned_icon else R.mipmap.popup_comment_zan_icon
        )
        // The more button is kept only on the signed-in user's own comment, where memberId matches
        // the user's memberId converted to a string.
        if (CacheUtil.getUser() != null) {
            holder.setGone(R.id.iv_more, item.memberId != CacheUtil.getUser()?.memberId.toString())
        }
    }
}
