/*
 * Shows each service entry's name with either a bundled image or a remote icon, preferring the
 * local resource.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.utils.GlideUtils

class MineServerListAdapter : BaseQuickAdapter<MineServerListBean, BaseViewHolder>(R.layout.item_mine_fragment_server) {
    override fun convert(holder: BaseViewHolder, item: MineServerListBean) {
        holder.setText(R.id.tv_name, item.name)
        // A nonzero localImage is used directly as a drawable resource. Zero means none, so
        // iconUrl is loaded with corner radius 0.
        if (item.localImage != 0){
            holder.setImageResource(R.id.iv_image, item.localImage)
        }else{
            GlideUtils.loadImageRound(context, holder.getView(R.id.iv_image), item.iconUrl, 0)
        }
    }
}
