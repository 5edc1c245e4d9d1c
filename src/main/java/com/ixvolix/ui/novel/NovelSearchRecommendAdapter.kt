/*
 * Binds each recommended book to a ranked row showing its name, a 1-based rank number and a badge
 * whose fill color sets the top three rows apart from the rest.
 */
package com.ixvolix.ui.novel

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.BookListBean

/**
 * 小说搜索推荐adapter
 */
class NovelSearchRecommendAdapter : BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_comic_search_recommend_layout) {

    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        holder.setText(R.id.tv_name, item.bookName)
        // absoluteAdapterPosition is zero-based, so the first row shows 1 and the tenth shows 10.
        holder.setText(R.id.tv_num, (holder.absoluteAdapterPosition+1).toString())
        val tvSubsidize = holder.getView<SuperTextView>(R.id.tv_num)
        // Positions 0, 1 and 2 each get their own fill, and every later row shares one. The else
        // branch also resets recycled holders that last showed a top-three row.
        when (holder.absoluteAdapterPosition) {
            0 -> tvSubsidize.setSolid(ContextCompat.getColor(context, R.color.color_f44336))
            1 -> tvSubsidize.setSolid(ContextCompat.getColor(context, R.color.color_ffac32))
            2 -> tvSubsidize.setSolid(ContextCompat.getColor(context, R.color.color_d4b490))
            else -> tvSubsidize.setSolid(ContextCompat.getColor(context, R.color.color_d0d3de))
        }
    }

}
