package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.FeedTopListBean
import com.ixvolix.utils.GlideUtils

/**
 * Feeding ranking rows: rank, avatar, name and the amount fed, in the order the server ranks them.
 */
class WbtsListAdapter : BaseQuickAdapter<FeedTopListBean, BaseViewHolder>(R.layout.item_spts_layout) {
    override fun convert(holder: BaseViewHolder, item: FeedTopListBean) {
        GlideUtils.loadCircleAvatar(context, holder.getView(R.id.iv_avatar), item.avatar)
        holder.setText(R.id.tv_num, "${holder.absoluteAdapterPosition + 1}")
        holder.setText(R.id.tv_name, item.memberName)
        holder.setText(R.id.tv_toushi_num, "${item.amount}投食")
    }
}
