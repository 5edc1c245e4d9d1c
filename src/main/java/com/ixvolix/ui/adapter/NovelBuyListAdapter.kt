/*
 * Binds BookListBean items into rows with a cover rounded at radius 6, the book name and the
 * description, and takes part in the base adapter's load-more paging through LoadMoreModule.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.utils.GlideUtils

class NovelBuyListAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_pras_v2), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        // No error placeholder is passed here, unlike the cover load in NewVideoListAdapter.
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.item_iv), item.picUrl, 6)
        holder.setText(R.id.item_tv_title, item.bookName)
        holder.setText(R.id.tv_desc, item.bookDesc)
    }
}
