/*
 * Supplies banner pages that each show one image URL, rounded at radius 10.
 */
package com.ixvolix.ui.adapter

import com.ixvolix.R
import com.ixvolix.utils.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class InviteImageAdapter : BaseBannerAdapter<String>() {

    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        // The holder is force-unwrapped, so a null holder throws; a null data URL is passed to
        // GlideUtils as is.
        GlideUtils.loadImageRound(holder!!.itemView.context, holder.findViewById(R.id.invite_banner_image), data, 10)
    }

    override fun getLayoutId( viewType: Int): Int {
        return R.layout.item_invite_image;
    }
}
