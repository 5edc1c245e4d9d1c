/*
 * Renders one row per message category: icon, type name, an unread badge, and a preview of the
 * category's first lastMsg entry with its full date.
 */
package com.ixvolix.ui.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.utils.GlideUtils

class MyMessageAdapter :
    BaseQuickAdapter<MsgClassListBean, BaseViewHolder>(R.layout.item_my_message_layout) {
    override fun convert(holder: BaseViewHolder, item: MsgClassListBean) {
        GlideUtils.loadCircleAvatar(
            context,
            holder.getView(R.id.iv_icon),
            item.icon
        )
        holder.setText(R.id.tv_title, item.msgTypeName)
        // The badge text is always set, but the badge only shows for a positive count, so zero
        // unread hides it.
        holder.setVisible(R.id.tv_num, item.unreadCount > 0)
        holder.setText(R.id.tv_num, "${item.unreadCount}")
        // With no lastMsg, or a null createTime, the content and time views keep whatever a reused
        // holder last held. The preview time keeps the year, unlike the month-day rows elsewhere.
        if (item.lastMsg.isNotEmpty()) {
            val msgBean = item.lastMsg[0] as MsgListBean
            holder.setText(R.id.tv_content, msgBean.msgContent)
            if (msgBean.createTime != null)
                holder.setText(R.id.tv_time, TimeUtils.millis2String(
                    TimeUtils.string2Millis(msgBean.createTime,"yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd"))
        }
    }
}
