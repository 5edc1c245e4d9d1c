/*
 * Shows each DramaLabelBean's labelName as a tag. Every tag has the same 8dp background and the
 * same purple text color, so only the text differs from item to item.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaLabelBean

class DramaLabelAdapter : BaseQuickAdapter<DramaLabelBean, BaseViewHolder>(R.layout.item_tag_list_layout, null) {
    override fun convert(holder: BaseViewHolder, item: DramaLabelBean) {
        holder.setText(R.id.flow_tag, item.labelName)
        holder.setBackgroundResource(R.id.flow_tag, R.drawable.shape_drama_label_8dp_bg)
        holder.setTextColor(R.id.flow_tag,  ContextCompat.getColor(context, R.color.color_d092ec))
    }
}
