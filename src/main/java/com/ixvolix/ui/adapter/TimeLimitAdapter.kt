package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.LimitBean

/**
 * Each row shows its id text, check mark and highlight only when choose is true.
 */
class TimeLimitAdapter :
    BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_time_limit_layout) {

    override fun convert(holder: BaseViewHolder, item: LimitBean) {
        holder.setText(R.id.item_tv, item.name)
        holder.setText(R.id.item_tv1, item.id)
        // choose must be non-null, because each !! here throws on a null value.
        holder.setGone(R.id.item_tv1, !item.choose!!)
        holder.setTextColor(
            R.id.item_tv,
            if (item.choose!!) ContextCompat.getColor(context, R.color.color_ee696e) else ContextCompat.getColor(context, R.color.color_080808)
        )
        holder.setBackgroundResource(
            R.id.item_root,
            if (item.choose!!) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
        )
        holder.setGone(R.id.iv_choose, !item.choose!!)
    }
}
