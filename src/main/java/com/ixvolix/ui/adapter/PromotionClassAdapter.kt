/*
 * Shows promotion channel categories as tiles, each with the channel name, a rounded icon and a
 * bottom badge. The badge either shows how many accounts are registered or reads 未登记 (not
 * registered).
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.PromotionClassBean
import com.ixvolix.utils.GlideUtils

class PromotionClassAdapter :
    BaseQuickAdapter<PromotionClassBean, BaseViewHolder>(R.layout.item_promotion_class_layout) {

    override fun convert(holder: BaseViewHolder, item: PromotionClassBean) {
        holder.setText(R.id.tv_name, item.channelName)

        val imageView = holder.getView<ImageView>(R.id.iv_image)
        GlideUtils.loadImageRound(context, imageView, item.icon, 0)
        val tvBottomText: SuperTextView = holder.getView(R.id.tv_bottom_text)
        // Both branches set both shader colours, the text and the text colour, so a recycled view
        // never keeps the other branch's styling. For example, accountNum 3 shows "3" in white
        // over a two-colour gradient, while 0 or less shows 未登记 in a light colour over a single
        // colour used at both ends.
        if (item.accountNum > 0) {
            tvBottomText.shaderStartColor =
                context.resources.getColor(R.color.color_f2a597)
            tvBottomText.shaderEndColor = context.resources.getColor(R.color.color_ee696e)
            tvBottomText.text = item.accountNum.toString()
            tvBottomText.setTextColor(context.resources.getColor(R.color.white))
        } else {
            tvBottomText.shaderStartColor =
                context.resources.getColor(R.color.color_eeeeee)
            tvBottomText.shaderEndColor = context.resources.getColor(R.color.color_eeeeee)
            tvBottomText.text = "未登记"
            tvBottomText.setTextColor(context.resources.getColor(R.color.color_b1b4c3))
        }
    }
}
