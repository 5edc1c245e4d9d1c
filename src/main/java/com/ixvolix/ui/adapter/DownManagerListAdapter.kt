/*
 * Lists downloaded tracks, showing the album as the title, the track title as the subtitle and a
 * rounded cover. While downStatus is 1 the item_down_ing view replaces the delete icon, and the
 * delete icon is reported through the adapter's child click listener.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.utils.GlideUtils

class DownManagerListAdapter : BaseQuickAdapter<DownMusicBean, BaseViewHolder>(R.layout.item_down_manager_list_layout){

    init {
        // Registering the delete icon lets the owner handle its taps through
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.item_down_manager_delete_icon)
    }

    override fun convert(holder: BaseViewHolder, item: DownMusicBean) {
        holder.setText(R.id.item_down_manager_list_title,item.album)
        holder.setText(R.id.item_down_manager_list_content,item.title)

        // Loads coverBig with a corner radius of 8.
        GlideUtils.loadImageRound(context,holder.getView(R.id.item_down_manager_list_icon),item.coverBig,8)
        // Both views are set in each branch so a reused row shows the correct one of the pair.
        if (item.downStatus == 1){
            holder.setGone(R.id.item_down_manager_delete_icon,true)
            holder.setVisible(R.id.item_down_ing,true)
        }else{
            holder.setVisible(R.id.item_down_manager_delete_icon,true)
            holder.setGone(R.id.item_down_ing,true)
        }
    }
}
