/*
 * Lists NovelCatalogueBean entries by indexName, colouring only the row whose position equals
 * currentSelected. setChapter moves that highlight and rebinds every row.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NovelCatalogueBean

class NovelCategoryByChapterAdapter : BaseQuickAdapter<NovelCatalogueBean, BaseViewHolder>(R.layout.item_novel_category) {
    // 当前选中项位置
    private var currentSelected = 0

    override fun convert(holder: BaseViewHolder, item: NovelCatalogueBean) {

        holder.setText(R.id.category_tv_chapter, item.indexName)
        // With currentSelected 0, the default, the first row starts highlighted before setChapter
        // is ever called.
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
    }

    /**
     * notifyDataSetChanged rebinds all rows so the previously highlighted row loses its colour.
     */
    fun setChapter(pos: Int) {
        currentSelected = pos
        notifyDataSetChanged()
    }
}
