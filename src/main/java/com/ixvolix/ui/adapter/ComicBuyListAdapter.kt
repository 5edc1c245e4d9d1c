/*
 * Lists purchased titles, with load-more paging, reading cover, name, synopsis and a status line
 * from each item's nested drama info.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.utils.GlideUtils

class ComicBuyListAdapter : BaseQuickAdapter<PurchasedDramaBean, BaseViewHolder>(R.layout.item_pras_v2), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PurchasedDramaBean) {
        // Every item must carry dramaInfoVo; a null value throws here and aborts the bind.
        val bean = item.dramaInfoVo!!
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), bean.comicsCover, 6)
        holder.setText(R.id.item_tv_title, bean.name)
        holder.setText(R.id.tv_desc, bean.synopsis)
        // Only state 0 gets the "updated to N" wording; null or any other state gets the "N in
        // total" wording. For example, state 2 with 30 chapters gives "…·共 30 话".
        if (bean.state == null || bean.state != 0) {
            holder.setText(R.id.tv_last, "${bean.stateFlag}·共 ${bean.dramaSeriesTotal} 话")
        } else {
            holder.setText(R.id.tv_last, "${bean.stateFlag}·更新至${bean.dramaSeriesTotal}话")
        }
    }

}
