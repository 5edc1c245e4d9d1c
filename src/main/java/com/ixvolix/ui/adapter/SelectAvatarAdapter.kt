/*
 * Binds an avatar picker grid: a rounded image loaded from ossUrl, plus a check mark shown while
 * isSelect is true.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.AvatarListBean
import com.ixvolix.utils.GlideUtils

class SelectAvatarAdapter:BaseQuickAdapter<AvatarListBean,BaseViewHolder>(R.layout.item_select_avatar_layout) {
    override fun convert(holder: BaseViewHolder, data: AvatarListBean) {
        GlideUtils.loadImageRound(context, holder.getView(R.id.iv_image),data.ossUrl,6)
        // setVisible hides the check mark without removing its space, so the cell size stays
        // stable.
        holder.setVisible(R.id.iv_cb,data.isSelect)
    }
}
