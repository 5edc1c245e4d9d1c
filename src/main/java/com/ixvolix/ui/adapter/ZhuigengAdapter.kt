package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.DramaUpdatePlanListBean

/** The update plans of the "追更" list; the like button is a child click. */
class ZhuigengAdapter :
    BaseQuickAdapter<DramaUpdatePlanListBean, BaseViewHolder>(R.layout.item_zhuigeng_layout) {
    init {
        addChildClickViewIds(R.id.tv_like)
    }

    override fun convert(holder: BaseViewHolder, item: DramaUpdatePlanListBean) {
        holder.setText(R.id.tv_like, if (item.isLike) "已想看" else "想看")
    }
}
