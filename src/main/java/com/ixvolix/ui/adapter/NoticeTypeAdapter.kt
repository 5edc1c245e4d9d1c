/*
 * Renders notice-type tabs: a checked item shows iv_1 with dark, fake-bold text, and an unchecked
 * one hides iv_1 and uses grey, normal-weight text.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NoticeTypeBean

class NoticeTypeAdapter : BaseQuickAdapter<NoticeTypeBean, BaseViewHolder>(R.layout.item_notice_type_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NoticeTypeBean) {
        // Every state is set in both directions, so a recycled tab never keeps the previous item's
        // highlight.
        holder.setGone(R.id.iv_1,!item.isCheck)
        val tvTag: TextView = holder.getView<TextView>(R.id.item_notice_tag)
        tvTag.setText(item.noticeTypeName)
        tvTag.setTextColor(
            if (item.isCheck) ContextCompat.getColor(
                context,
                R.color.color_080808
            ) else ContextCompat.getColor(
                context,
                R.color.color_737373
            )
        )
        // Fake bold changes the TextView's paint directly, so it must be turned off explicitly for
        // unchecked items.
        tvTag.paint.setFakeBoldText(item.isCheck)
    }
}
