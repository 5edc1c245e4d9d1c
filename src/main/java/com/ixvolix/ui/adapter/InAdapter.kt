/*
 * Binds article rows with a title, a view count, a share count, a synopsis and a cover rounded at
 * radius 8, and supports paged loading.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ArticleBean
import com.ixvolix.utils.GlideUtils

/**
 * LoadMoreModule lets the owning screen attach a load-more footer to fetch further pages.
 */
class InAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_in), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        holder.setText(R.id.item_tv_title, item.articleTitle)
        holder.setText(R.id.tv_count, item.viewNum)
        holder.setText(R.id.tv_share, item.shareNum)
        holder.setText(R.id.item_tv_desc, item.synopsis)
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.coverImgUrl, 8)
    }

}
