package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.EquityTextListBean

/**
 * Membership benefit rows on the VIP purchase screen; each row shows the benefit text.
 */
class VipQyAdapter : BaseQuickAdapter<EquityTextListBean, BaseViewHolder>(R.layout.item_vip_qy_layout) {
    override fun convert(holder: BaseViewHolder, item: EquityTextListBean) {
        holder.setText(R.id.tv_text, item.text)
    }
}
