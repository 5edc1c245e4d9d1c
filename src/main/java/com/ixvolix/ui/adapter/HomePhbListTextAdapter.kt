/*
 * Draws one rank tab in the ranking strip, styling it from the bean's isChoose flag, which the
 * ranking row provider rewrites when a tab is tapped.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.HomeRankList

class HomePhbListTextAdapter :
    BaseQuickAdapter<HomeRankList, BaseViewHolder>(R.layout.item_home_phb_list_text_layout) {

    override fun convert(holder: BaseViewHolder, item: HomeRankList) {
        holder.setText(R.id.tv_name, item.title)
        val txtTitle = holder.getView<TextView>(R.id.tv_name)
        // Each branch sets colour, size, bold and underline, because a reused holder keeps the
        // previous tab's look. textSize is in sp here, so a selected tab grows from 14 to 18.
        if (item.isChoose) {
            txtTitle.setTextColor(context.resources.getColor(R.color.color_0b1526))
            txtTitle.textSize = 18f
            txtTitle.paint.isFakeBoldText = true
            holder.setVisible(R.id.tv_line, true)
        } else {
            holder.setVisible(R.id.tv_line, false)
            txtTitle.setTextColor(context.resources.getColor(R.color.color_8d93a6))
            txtTitle.textSize = 14f
            txtTitle.paint.isFakeBoldText = false
        }
    }
}
