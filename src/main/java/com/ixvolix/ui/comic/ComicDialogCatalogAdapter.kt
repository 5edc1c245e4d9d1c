/*
 * Lists catalog entries by name for a dialog and shows a lock icon on each entry that cannot be
 * played. freshStatus stores the caller's membership flag and rebinds every row.
 */
package com.ixvolix.ui.comic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean

class ComicDialogCatalogAdapter : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(
    R.layout.item_dialog_comic_catalog_layout,
    null
) {
    private var isVip = false
    override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
        holder.setText(R.id.tv_name,item.name)
        // Both branches set the lock icon, so a recycled row never keeps the icon state of an
        // earlier item.
        if (item.isAllowPlay){
            holder.setGone(R.id.iv_suo,true)
        }else{
            holder.setVisible(R.id.iv_suo,true)
        }
    }


    /**
     * notifyDataSetChanged runs convert again for all rows after the flag is stored.
     */
    fun freshStatus(isMember: Boolean) {
        this.isVip = isMember
        notifyDataSetChanged()
    }
}
