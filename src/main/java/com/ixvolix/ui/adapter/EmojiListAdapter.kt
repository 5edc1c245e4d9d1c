/*
 * Puts each string of the list into its own cell, in list order.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R

/**
 * Emoji panel: one emoji character per cell.
 */
class EmojiListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji_layout) {
    /**
     * The string is shown as it is, so one entry may hold several characters.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_emoji, item)
    }
}
