/*
 * Fills each problem-reply row with a dated caption, the message content and the remark. It also
 * registers the row's button so the host screen can react to it.
 */
package com.ixvolix.ui.adapter

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.MsgListBean

class MessageProblemListAdapter :
    BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_message_problem_layout) {

    init {
        // Registering tv_btn makes taps on it reach the adapter's child-click listener instead of
        // the row click.
        addChildClickViewIds(R.id.tv_btn)
    }
    override fun convert(holder: BaseViewHolder, item: MsgListBean) {
        // The month-day date is joined to fixed caption text, so the time view shows one combined
        // string.
        holder.setText(R.id.tv_time, "${TimeUtils.millis2String(TimeUtils.string2Millis(item.createTime,"yyyy-MM-dd HH:mm:ss"), "MM-dd")}丨回复了你的留言")
        holder.setText(R.id.tv_content,item.msgContent)
        holder.setText(R.id.tv_remark,item.remark)
    }
}
