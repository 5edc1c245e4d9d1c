/*
 * Binds selectable name chips whose text colour reflects the item's isChoose flag. The caller
 * changes isChoose and then notifies the adapter for the colour to update.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ListenSecondBean

class ListenSecondAdapter : BaseQuickAdapter<ListenSecondBean, BaseViewHolder>(R.layout.item_listen_second_layout) {
    override fun convert(holder: BaseViewHolder, item: ListenSecondBean) {
        holder.setText(R.id.tv_name, item.name)
        val tvName = holder.getView<SuperTextView>(R.id.tv_name)
        // Both branches set a colour, so a recycled chip never keeps the previous item's
        // highlight.
        if (item.isChoose) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_18203B))
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.ffacaab3))
        }
    }
}
