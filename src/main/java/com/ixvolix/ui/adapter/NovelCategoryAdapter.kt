/*
 * Lists Chapter items as a table of contents, colouring only the row whose position equals
 * currentSelected and hiding iv_suo for chapters whose isAllowPlay is true. setChapter moves the
 * highlight by rebinding every row.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.keke.read.bean.Chapter
import com.ixvolix.R

class NovelCategoryAdapter : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_novel_category) {
    // 当前选中项位置
    private var currentSelected = 0

    override fun convert(holder: BaseViewHolder, item: Chapter) {
        // Trimming keeps leading or trailing whitespace in the source title from showing.
        val title = item.title.trim()
        holder.setText(R.id.category_tv_chapter, title)
        // Compares against absoluteAdapterPosition, so with currentSelected 3 only the fourth row
        // gets color_ee696e, and every other row gets color_0b1526.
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
        holder.setGone(R.id.iv_suo, item.isAllowPlay)
    }

    /**
     * A full refresh is used because both the old and the new selected rows need rebinding; a
     * position outside the list highlights no row.
     */
    fun setChapter(pos: Int) {
        currentSelected = pos
        notifyDataSetChanged()
    }
}
