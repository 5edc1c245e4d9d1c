/*
 * Fills each row of the search suggestion list with the name of one matching drama.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean

/**
 * Search suggestions while typing: one title per row.
 */
class AutoSearchAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_auto_search_layout) {
    /**
     * Runs for every bound row, recycled ones too, so the title is always overwritten.
     */
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.tv_title, item.name)
    }
}
