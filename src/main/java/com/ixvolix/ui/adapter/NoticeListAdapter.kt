/*
 * Binds NoticeBean items into notice rows showing time, title, synopsis, a type tag and a circular
 * logo, and takes part in the base adapter's load-more paging through LoadMoreModule.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.NoticeBean
import com.ixvolix.utils.GlideUtils

class NoticeListAdapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_notice_layout),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        holder.setText(R.id.item_notice_time, item.createTime)
        holder.setText(R.id.item_notice_title, item.noticeTitle)
        holder.setText(R.id.item_notice_text, item.synopsis)
        // The red dot is hidden when isRead converts to true and shown otherwise, so it is reset
        // correctly on recycled rows.
        holder.setGone(R.id.item_notice_red, item.isRead.toBoolean())
        val tvTag: SuperTextView = holder.getView<SuperTextView>(R.id.item_notice_tag)
        tvTag.setText(item.noticeTypeName)
        // The logo goes into iv_cover through GlideUtils' circular avatar loader.
        GlideUtils.loadCircleAvatar(
            context,
            holder.getView<ImageView>(R.id.iv_cover),
            item.logoImg
        )
    }
}
