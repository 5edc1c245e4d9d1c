package com.ixvolix.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.LimitBean

/**
 * Selectable title tabs on the VIP page. choose drives the highlighted look.
 */
class OpenVipTitleAdapter : BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_open_vip_title_layout){

    override fun convert(holder: BaseViewHolder, item: LimitBean) {
        val name = holder.getView<SuperTextView>(R.id.tv_name)
        val root = holder.getView<ConstraintLayout>(R.id.cl_root)
        holder.setText(R.id.tv_name, item.name)
        // A null choose counts as not chosen. Both branches set text colour and background so
        // recycled rows keep no stale highlight.
        if (item.choose == true){
            name.setTextColor(context.resources.getColor(R.color.color_7A5121))
            root.setBackgroundResource(R.drawable.shape_white_8dp_bg)
        }else{
            name.setTextColor(context.resources.getColor(R.color.color_trans80_black))
            root.setBackgroundResource(R.drawable.shape_f7f7f7_8dp_bg)
        }
    }
}
