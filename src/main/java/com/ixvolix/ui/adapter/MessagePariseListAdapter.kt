/*
 * Fills each like-notification row from a MsgListBean with nickname, avatar and a month-day date.
 * It sets the text fields in the opposite pairing to the comment list: remark goes to tv_content
 * and msgContent to tv_remark.
 */
package com.ixvolix.ui.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.MsgListBean
import com.ixvolix.utils.GlideUtils

class MessagePariseListAdapter :
    BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_comment_parise_layout) {
    override fun convert(holder: BaseViewHolder, item: MsgListBean) {
        holder.setText(R.id.tv_nickname, item.userName)
        holder.setText(R.id.tv_content, item.remark)
        holder.setText(R.id.tv_time, TimeUtils.millis2String(
            TimeUtils.string2Millis(item.createTime,"yyyy-MM-dd HH:mm:ss"),
            "MM-dd"))
        holder.setText(R.id.tv_remark, item.msgContent)
        GlideUtils.loadCircleAvatar(context, holder.getView(R.id.iv_avatar),
            item.avatar
        )
    }
}
