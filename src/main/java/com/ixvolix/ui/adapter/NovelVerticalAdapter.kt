/*
 * Binds BookListBean items into vertical novel rows in a load-more list: cover loaded through
 * GlideUtils.loadImageRound with 6, title, description and an optional horizontal label strip, the
 * same as NovelUpdateListAdapter without the state badge.
 */
package com.ixvolix.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class NovelVerticalAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_novel_vertical),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.picUrl, 6)
        holder.setText(R.id.item_tv_title, item.bookName);
        holder.setText(R.id.tv_desc, item.bookDesc);
        // Labels show only when coverLabelNameList has at least one entry, each such bind
        // attaching a new DramaHorizontalLabelAdapter; otherwise rv_label is set gone so a
        // recycled row loses its old labels.
        if (item.coverLabelNameList != null && item.coverLabelNameList!!.size > 0) {
            holder.setVisible(R.id.rv_label, true)
            val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
            val labelAdapter = DramaHorizontalLabelAdapter()
            rvLabel.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),labelAdapter)
            labelAdapter.setList(item.coverLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)
        }
    }
}
