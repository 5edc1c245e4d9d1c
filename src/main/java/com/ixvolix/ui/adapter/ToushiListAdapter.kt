/*
 * Renders each FeedOptionsBean as an option row that shows its amount with a fixed suffix and its
 * text, styled by its chosen state.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.FeedOptionsBean

class ToushiListAdapter :
    BaseQuickAdapter<FeedOptionsBean, BaseViewHolder>(R.layout.item_toushi_list_layout) {

    override fun convert(holder: BaseViewHolder, item: FeedOptionsBean) {
        holder.setText(R.id.tv_day, "${item.amount}蛙币")
        holder.setText(R.id.tv_state, item.text)
        // The amount colour, row background and check icon all follow isChoose, so changing the
        // selection means updating the flag and refreshing the row.
        if (item.isChoose) {
            holder.setTextColor(R.id.tv_day, context.resources.getColor(R.color.color_7EAB51))
        } else {
            holder.setTextColor(R.id.tv_day, context.resources.getColor(R.color.color_080808))
        }
        holder.setBackgroundResource(
            R.id.item_root, if (item.isChoose) R.drawable.shape_buy_bamboo_item2
            else R.drawable.shape_white_6dp_bg
        )
        holder.setVisible(R.id.iv_select, item.isChoose)
    }
}
