/*
 * Renders each HomeFunBean as a text tab: a chosen tab gets a larger, bold, dark label with an
 * underline, and any other tab a smaller, plain, grey label.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.HomeFunBean

class UpdateListTextAdapter :
    BaseQuickAdapter<HomeFunBean, BaseViewHolder>(R.layout.item_recyclerview_line_layout) {

    override fun convert(holder: BaseViewHolder, item: HomeFunBean) {
        holder.setText(R.id.tv_name, item.name)
        val tv = holder.getView<TextView>(R.id.tv_name)
        // Both branches set every style property because a recycled view keeps whatever styling
        // the previous item left on it.
        if (item.isChoose) {
            tv.setTextColor(context.resources.getColor(R.color.color_0b1526))
            tv.textSize = 18f
            tv.paint.isFakeBoldText = true
            holder.setVisible(R.id.tv_line, true)
        } else {
            holder.setVisible(R.id.tv_line, false)
            tv.setTextColor(context.resources.getColor(R.color.color_8d93a6))
            tv.textSize = 14f
            tv.paint.isFakeBoldText = false
        }
    }
}
