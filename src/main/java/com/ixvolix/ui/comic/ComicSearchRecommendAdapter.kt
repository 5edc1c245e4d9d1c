/*
 * Binds each drama to a ranked row showing its name, a one-based rank taken from the holder's
 * adapter position, and a rank badge whose fill colour sets the first three places apart from the
 * rest.
 */
package com.ixvolix.ui.comic

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean

class ComicSearchRecommendAdapter :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_search_recommend_layout) {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.tv_name, item.name)
        // Rank is position plus one, so position 0 shows 1 and position 9 shows 10.
        holder.setText(R.id.tv_num, (holder.absoluteAdapterPosition + 1).toString())
        val tvNum = holder.getView<SuperTextView>(R.id.tv_num)
        // Positions 0, 1 and 2 each get their own colour and all later rows share color_d0d3de;
        // setSolid runs on every bind, so a recycled badge never keeps a top-three colour.
        when (holder.absoluteAdapterPosition) {
            0 -> {
                tvNum.setSolid(ContextCompat.getColor(context, R.color.color_f44336))
            }
            1 -> {
                tvNum.setSolid(ContextCompat.getColor(context, R.color.color_ffac32))
            }
            2 -> {
                tvNum.setSolid(ContextCompat.getColor(context, R.color.color_d4b490))
            }
            else -> {
                tvNum.setSolid(ContextCompat.getColor(context, R.color.color_d0d3de))
            }
        }
    }
}
