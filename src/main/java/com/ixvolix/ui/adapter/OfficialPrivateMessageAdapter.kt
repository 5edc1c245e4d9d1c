/*
 * Binds each station message to a row, showing its creation time as text and its content in a
 * RichTextWebView.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.StationMsgBean
import com.ixvolix.view.RichTextWebView

class OfficialPrivateMessageAdapter :
    BaseQuickAdapter<StationMsgBean, BaseViewHolder>(R.layout.item_official_private_message_layout) {
    override fun convert(holder: BaseViewHolder, item: StationMsgBean) {
        holder.setText(R.id.tv_time, item.createTime)
        // msgContent goes through RichTextWebView.load rather than setText, so the content is
        // handed to that view as is.
        holder.getView<RichTextWebView>(R.id.tv_title).load(item.msgContent)
    }
}
