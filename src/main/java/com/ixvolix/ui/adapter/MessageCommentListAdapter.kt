/*
 * Fills each comment-message row from a MsgListBean with the sender, content, remark, a short
 * date, like and comment counts, and a circular avatar. It reads the cached user to decide whether
 * the row's more button shows.
 */
package com.ixvolix.ui.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.MsgListBean
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils

class MessageCommentListAdapter :
    BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_message_comment_layout) {
    override fun convert(holder: BaseViewHolder, item: MsgListBean) {
        holder.setText(R.id.tv_name, item.userName)
        holder.setText(R.id.tv_content, item.msgContent)
        // createTime is parsed with the full yyyy-MM-dd HH:mm:ss pattern, then shown as month-day
        // only.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(
            TimeUtils.string2Millis(item.createTime,"yyyy-MM-dd HH:mm:ss"),
            "MM-dd"))
        holder.setText(R.id.tv_zan_count, "${item.likeCount}")
        holder.setText(R.id.tv_comment_count, "${item.commentCount}")
        holder.setText(R.id.tv_remark, item.remark)
        GlideUtils.loadCircleAvatar(
            context, holder.getView(R.id.item_iv),
            item.avatar
        )
        // isLink equal to 1 picks popup_comment_zaned_icon; any other value picks the plain zan
        // icon.
        holder.setImageResource(
            R.id.iv_zan,
            if (item.isLink == 1) R.mipmap.popup_comment_zaned_icon else R.mipmap.popup_comment_zan_icon
        )
        // iv_more is hidden when fromMemberId differs from the cached memberId as a string, so
        // only the user's own comments keep it. With no cached user its visibility is not touched.
        if (CacheUtil.getUser() != null) {
            holder.setGone(
                R.id.iv_more,
                item.fromMemberId != CacheUtil.getUser()?.memberId.toString()
            )
        }
    }
}
