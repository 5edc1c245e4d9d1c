/*
 * Shows each string of the list as the text of one chat row, in list order.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R

/**
 * One chat line in the room.
 */
class RoomChatListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_chat_layout) {
    /**
     * The row shows the whole string with no sender or time added.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_content, item)
    }
}
