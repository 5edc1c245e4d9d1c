/*
 * Renders each coin package as a card with amount, optional bonus line, optional tip and price.
 * The text colours and the selected background follow the bean's isChoose flag. The adapter only
 * reads isChoose, so a change of selection shows only after the beans are updated and the rows
 * rebound.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.BambooInfoBean

class BambooBuyAdapter :
    BaseQuickAdapter<BambooInfoBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        R.layout.item_bamboo_buy_v3_layout
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BambooInfoBean) {
        holder.setText(R.id.tv_name, "${item.bambooBeanNum}金币")
        holder.setText(R.id.tv_tips, item.tip)
        // A zero bonus gives blank text rather than a hidden view: 50 gives "赠送50金币", and 0 gives
        // "".
        holder.setText(
            R.id.tv_time1, if (item.giveBambooBeanNum != 0) {
                "赠送${item.giveBambooBeanNum}金币"
            } else {
                ""
            }
        )

        // Only the empty string hides the tip, so a whitespace tip still shows; setVisible hides
        // with INVISIBLE, so the tip's space stays reserved.
        holder.setVisible(R.id.tv_tips, item.tip != "")
        holder.setText(R.id.tv_time, item.price)

        // Both branches set the same four text colours and the background, so recycled cards do
        // not keep a previous selection.
        if (item.isChoose) {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.color_795021))
            holder.setTextColor(R.id.tv_flag, context.getColor(R.color.color_795021))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_795021))
            holder.setTextColor(R.id.tv_time1, context.getColor(R.color.color_795021))
            holder.setBackgroundResource(R.id.cl_content, R.mipmap.shape_buy_vip_item_selected)
        } else {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.color_0b1526))
            holder.setTextColor(R.id.tv_flag, context.getColor(R.color.color_0b1526))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_0b1526))
            holder.setTextColor(R.id.tv_time1, context.getColor(R.color.color_0b1526))
            holder.setBackgroundResource(R.id.cl_content, R.mipmap.shape_buy_vip_item_unselect)
        }
    }
}
