/*
 * Shows reading-background swatches, each painted with its bgColor, with a check mark on one
 * position.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.PageStyleBean

class PageStyleAdapter : BaseQuickAdapter<PageStyleBean, BaseViewHolder>(R.layout.item_read_bg) {

    /** 当前选中位置，默认第一项 */
    private var currentChecked = 0

    override fun convert(holder: BaseViewHolder, item: PageStyleBean) {
        holder.apply {
            getView<ImageView>(R.id.read_bg_view).setBackgroundColor(item.bgColor)
            // The check mark shows only on the row whose position equals currentChecked, which is
            // 0 until changed.
            setVisible(
                R.id.read_bg_iv_checked, currentChecked == absoluteAdapterPosition
            )
        }
    }


     fun setPageStyleChecked(pos : Int): Unit {
         // notifyDataSetChanged rebinds every row so the old mark hides; moving from 0 to 2 clears
         // row 0 and marks row 2.
         currentChecked = pos
         notifyDataSetChanged()
     }
}
