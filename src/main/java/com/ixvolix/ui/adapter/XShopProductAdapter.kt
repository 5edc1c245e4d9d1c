/*
 * Fills each product cell with its rounded cover, name and price. LoadMoreModule turns on the
 * adapter's load-more paging for this grid.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.utils.GlideUtils

/**
 * Product grid of the points mall (XShopMainActivity, WelfareFragment): cover, name and price in
 * bamboo beans.
 */
class XShopProductAdapter :
    BaseQuickAdapter<IntegralProductBean, BaseViewHolder>(R.layout.item_x_shop_product_layout), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IntegralProductBean) {
        // Corner radius 8 is passed on to GlideUtils.
        GlideUtils.loadImageRound(context, holder.getView(R.id.iv_cover), item.coverImgUrlStr, 8)
        holder.setText(R.id.tv_name, item.productName)
        // Price and unit are joined with no space, so a price of 120 shows as 120竹豆.
        holder.setText(R.id.tv_price, "${item.price}竹豆")
    }
}
