/*
 * Binds BookListBean items into horizontal cards with a rounded cover, name, author and an
 * optional horizontal strip of cover labels shown through DramaHorizontalLabelAdapter.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class NovelHorizontalAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_novel_horizontal_layout) {
    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        GlideUtils.loadImageRound(
            context,
            holder.getView<ImageView>(R.id.iv_image),
            item.picUrl,
            6
        )
        holder.setText(R.id.tv_name, item.bookName)
        holder.setText(R.id.tv_author, item.authorName)
        val labels = item.coverLabelNameList
        // Each bind with labels builds a fresh DramaHorizontalLabelAdapter and layout manager for
        // rv_label; an empty or null list hides the strip. Both branches set visibility, so a
        // recycled card that had labels does not keep them, nor stay hidden when the new item has
        // some.
        if (labels != null && labels.size > 0) {
            holder.setVisible(R.id.rv_label, true)
            val rvView = holder.getView<RecyclerView>(R.id.rv_label)
            val ada = DramaHorizontalLabelAdapter()
            rvView.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), ada)
            ada.setList(labels)
        } else {
            holder.setGone(R.id.rv_label, true)
        }
    }
}
