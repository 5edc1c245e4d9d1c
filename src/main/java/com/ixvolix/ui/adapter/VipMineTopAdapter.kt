package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.LimitBean

/**
 * Membership cards at the top of the mine page; a tap opens the purchase screen for the card's id.
 */
class VipMineTopAdapter : BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_vip_mine_top_layout) {
    override fun convert(holder: BaseViewHolder, item: LimitBean) {
        holder.setText(R.id.tv_name, item.name)
    }
}
