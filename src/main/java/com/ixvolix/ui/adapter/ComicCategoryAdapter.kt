/*
 * Shows a chapter list in which one row, tracked by position, gets the highlight colour and the
 * rest a dark colour. Rows that may not be played also show a lock icon. The highlighted position
 * is kept in this adapter, changed through setChapter and read through getCurrentChapter.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean

class ComicCategoryAdapter : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_novel_category) {
    /**
     * Starts at 0, so the first row is highlighted until setChapter is called.
     */
    private var currentSelected = 0

    override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
        holder.setText(R.id.category_tv_chapter, item.name)
        if (currentSelected == holder.absoluteAdapterPosition) {
            holder.setTextColor(
                R.id.category_tv_chapter,
                ContextCompat.getColor(context, R.color.color_ee696e)
            )
        } else {
            holder.setTextColor(
                R.id.category_tv_chapter,
                ContextCompat.getColor(context, R.color.color_0b1526)
            )
        }
        // The lock is GONE for playable rows and VISIBLE otherwise; setting it both ways resets
        // recycled rows.
        if (item.isAllowPlay) {
            holder.setGone(R.id.iv_suo, true)
        } else {
            holder.setVisible(R.id.iv_suo, true)
        }
    }

    /**
     * Rebinds every row, so the old highlight is cleared; for example, setChapter(3) tints only
     * the row whose adapter position is 3.
     */
    fun setChapter(pos: Int) {
        currentSelected = pos
        notifyDataSetChanged()
    }

    fun getCurrentChapter(): Int {
        return currentSelected
    }

}
