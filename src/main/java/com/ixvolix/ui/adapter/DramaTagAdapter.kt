/*
 * Labels each tag with its name and colours it by type.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean

class DramaTagAdapter : BaseQuickAdapter<ItemLabelBean, BaseViewHolder>(R.layout.item_drama_tag_layout) {
  override fun convert(holder: BaseViewHolder, item: ItemLabelBean) {
    holder.setText(R.id.tv_tag, item.name)
    val superTextView = holder.getView<SuperTextView>(R.id.tv_tag)
    // Type 1 is grey on light grey, type 2 is pink on pale pink, and type 3 is white on green. Any
    // other value sets no colours, so the view keeps whatever it last had.
    when (item.type) {
      1 -> {
        superTextView.setSolid(context.resources.getColor(R.color.color_f1f3f4))
        superTextView.setTextColor(context.resources.getColor(R.color.color_8e9192))
      }
      2 -> {
        superTextView.setSolid(context.resources.getColor(R.color.color_FAE8EE))
        superTextView.setTextColor(context.resources.getColor(R.color.color_E78EAC))
      }
      3 -> {
        superTextView.setSolid(context.resources.getColor(R.color.color_9CC569))
        superTextView.setTextColor(context.resources.getColor(R.color.white))
      }
    }
  }

}
