/*
 * Lists downloaded dramas with the album name, a rounded cover and a status line that combines
 * year with the episode count in hasMv.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.utils.GlideUtils

class DramaDownListAdapter : BaseQuickAdapter<DownMusicBean, BaseViewHolder>(R.layout.item_drama_down_list) {

    override fun convert(holder: BaseViewHolder, item: DownMusicBean) {
        holder.setText(R.id.item_down_manager_list_title,item.album)
        // If year contains 完结, the count is prefixed with 共, otherwise with 更新至. For example, year
        // "2020完结" and hasMv 12 give "2020完结-共12集". A null year counts as not containing it but is
        // printed as "null".
        holder.setText(R.id.item_down_manager_list_status,"${item.year}-${if ((item.year ?: "").contains("完结")) "共" else "更新至"}${item.hasMv}集")

        GlideUtils.loadImageRound(context,holder.getView(R.id.item_down_manager_list_icon),item.coverBig,8)


    }


}
