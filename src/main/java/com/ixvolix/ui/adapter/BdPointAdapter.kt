/*
 * Draws each row as a single dot whose background is one of two circle drawables, chosen by the
 * bean's isChoose flag; the adapter keeps no selection state of its own.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BdPointBean

class BdPointAdapter :
    BaseQuickAdapter<BdPointBean, BaseViewHolder>(R.layout.item_bd_point_layout) {

    override fun convert(holder: BaseViewHolder, item: BdPointBean) {
        holder.setBackgroundResource(
            R.id.view_point, if (item.isChoose) {
                R.drawable.bg_circle_101010
            } else {
                R.drawable.bg_circle_686868
            }
        )
    }
}
