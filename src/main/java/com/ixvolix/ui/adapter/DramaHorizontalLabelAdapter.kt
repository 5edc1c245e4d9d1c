/*
 * Binds each CoverLabelName into a SuperTextView chip, filling the chip with the label's color
 * string and falling back to a fixed default color when that string is null or can't be parsed.
 */
package com.ixvolix.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.CoverLabelName

class DramaHorizontalLabelAdapter : BaseQuickAdapter<CoverLabelName, BaseViewHolder>(R.layout.item_drama_horizontal_label_layout, null) {
    override fun convert(holder: BaseViewHolder, item: CoverLabelName) {
        val tvLabel = holder.getView<SuperTextView>(R.id.tv_label)
        try {
            // Color.parseColor throws IllegalArgumentException on a string it can't read. A null
            // color skips parsing it and uses the default directly.
            tvLabel.setSolid(Color.parseColor(item.color ?: "#9CC569"))
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback is a fixed literal, so this second parse is the one that sets the color
            // after a failure.
            tvLabel.setSolid(Color.parseColor("#9CC569"))
        }
        tvLabel.text = item.labelName
    }
}

/** A label's fill from its color string, or this adapter's default green when it can't be read. */
internal fun labelColor(color: String?): Int = runCatching { Color.parseColor(color) }.getOrDefault(Color.parseColor("#9CC569"))
