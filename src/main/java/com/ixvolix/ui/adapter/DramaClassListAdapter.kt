/*
 * Shows drama class tags as a selectable row with load-more support, where the chosen tag is
 * filled and the others are outlined only by their text.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.DramaClass

class DramaClassListAdapter :
    BaseQuickAdapter<DramaClass, BaseViewHolder>(R.layout.item_drama_class_layout1),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DramaClass) {
        holder.setText(R.id.tv_tag, item.className)
        val superTextView = holder.getView<SuperTextView>(R.id.tv_tag)
        // A chosen tag gets a filled background and white text. The others get a transparent
        // background and dark text. Both properties are set on every bind, so a reused tag matches
        // the current isChoose.
        superTextView.setSolid(
            if (item.isChoose) ContextCompat.getColor(context, R.color.color_ff4374)
            else ContextCompat.getColor(context, R.color.transparent)
        )

        superTextView.setTextColor(
            if (item.isChoose) ContextCompat.getColor(context, R.color.white)
            else ContextCompat.getColor(context, R.color.color_text_black1)
        )
    }
}
