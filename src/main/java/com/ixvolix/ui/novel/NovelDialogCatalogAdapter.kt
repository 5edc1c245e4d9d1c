/*
 * Shows each catalogue entry's name in a row, with the lock icon visible only when the entry is
 * not allowed to play; freshStatus stores a membership flag and redraws every row.
 */
package com.ixvolix.ui.novel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NovelCatalogueBean

class NovelDialogCatalogAdapter :
    BaseQuickAdapter<NovelCatalogueBean, BaseViewHolder>(R.layout.item_dialog_comic_catalog_layout) {
    private var isVip=false
    override fun convert(holder: BaseViewHolder, item: NovelCatalogueBean) {
        holder.setText(R.id.tv_name,item.indexName)
        if (item.isAllowPlay){
            // setGone(true) hides the lock and also frees its space.
            holder.setGone(R.id.iv_suo,true)
        }else{
            holder.setVisible(R.id.iv_suo,true)
        }
    }

    fun freshStatus(isMember:Boolean){
        this.isVip=isMember
        notifyDataSetChanged()
    }
}
