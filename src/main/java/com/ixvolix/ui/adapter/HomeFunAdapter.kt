/*
 * Shows each home shortcut as its name with the item's drawable resource above it, plus a red dot
 * only while its number is above zero.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.HomeFunBean
import android.widget.TextView

class HomeFunAdapter :
    BaseQuickAdapter<HomeFunBean, BaseViewHolder>(R.layout.item_fun_list_layout) {
    override fun convert(holder: BaseViewHolder, item: HomeFunBean) {
        val dra = context.resources.getDrawable(item.image)
        holder.getView<TextView>(R.id.tv_name).apply {
            setCompoundDrawablesWithIntrinsicBounds(null, dra, null, null)
            text = item.name
        }
        holder.setVisible(R.id.iv_update_red, item.number > 0)

    }
}
