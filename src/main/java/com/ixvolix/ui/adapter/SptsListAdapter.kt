/*
 * Binds ranking rows with a rounded cover, the drama and entry names, the amount followed by "投食",
 * and a rank badge. The first three positions show an icon instead of a number, and later
 * positions show a numeric rank.
 */
package com.ixvolix.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.utils.GlideUtils

class SptsListAdapter : BaseQuickAdapter<VideoTopListBean, BaseViewHolder>(R.layout.item_spts_layout) {

    override fun convert(holder: BaseViewHolder, item: VideoTopListBean) {
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.iv_avatar),
            item.dramaInfoVo.coverImgUrl,
            6
        )
        holder.setText(R.id.tv_desc, item.dramaInfoVo.name)
        holder.setText(R.id.tv_toushi_num, "${item.amount}投食")
        holder.setText(R.id.tv_name, item.title)
        val tvCount = holder.getView<TextView>(R.id.tv_num)
        // Text and the left drawable are both reset on each bind because a recycled holder may
        // still carry a previous row's number or icon.
        tvCount.text = ""
        when (holder.absoluteAdapterPosition) {
            0 -> {
                tvCount.setCompoundDrawablesWithIntrinsicBounds(
                   context.resources.getDrawable(R.mipmap.search_list_one_icon),
                    null,
                    null,
                    null
                )

            }

            1 -> {
                tvCount.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.mipmap.search_list_two_icon),
                    null,
                    null,
                    null
                )
            }

            2 -> {
                tvCount.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(R.mipmap.search_list_three_icon),
                    null,
                    null,
                    null
                )
            }

            else -> {
                tvCount.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // Ranks are 1-based and padded to two digits: position 3 shows "04", position 8
                // shows "09", and position 9 shows "10" without padding.
                if (holder.absoluteAdapterPosition > 8) {
                    holder.setText(R.id.tv_num, "${holder.absoluteAdapterPosition + 1}")
                } else {
                    holder.setText(R.id.tv_num, "0${holder.absoluteAdapterPosition + 1}")
                }
            }
        }
    }
}
