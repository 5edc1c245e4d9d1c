/*
 * Binds each RadioDramaBean into a horizontal drama card: a title whose color depends on the type
 * flag, a rounded cover, an optional last-update line, up to two tinted label badges and an
 * episode-count line. Implementing LoadMoreModule lets callers attach the list library's load-more
 * paging to this adapter.
 */
package com.ixvolix.ui.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.utils.GlideUtils

/**
 * A type of 1 gives white title text. Any other value, including the default 0, gives the black
 * text color.
 */
class HomeBdHorizontalAdapter(var type: Int = 0) :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_horizontal), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        holder.setTextColor(R.id.item_tv_title, if (type == 1) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.color_text_black)
        })
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv),
            item.coverImgUrl,8
        )

        // Only an exactly empty string hides the line, so a whitespace-only value still shows it.
        holder.setGone(R.id.tv_last_update, item.lastUpdate == "")
        holder.setText(
            R.id.tv_last_update,
            item.lastUpdate
        )

        val coverLabelNameList = item.coverLabelNameList
        // A null or empty label list falls to the else branch, which hides both badges.
        if (coverLabelNameList?.isNotEmpty() == true && coverLabelNameList.size > 0) {
            val size: Int = coverLabelNameList.size
            // The second badge is shown only when there are at least two labels; the loop below
            // then binds it.
            holder.setGone(R.id.tv_hot_id, size < 2)
            // Only indices 0 and 1 have badge views. With three labels, for example, the third is
            // never shown.
            for (i in 0 until size) {
                if (i == 0) {
                    val tvFree1: SuperTextView = holder.getView(R.id.tv_free1_id)
                    // The badge background is tinted in place, so the layout must give these views
                    // a GradientDrawable. A malformed color string falls back to the default green.
                    val bd: GradientDrawable = tvFree1.background as GradientDrawable
                    bd.setColor(labelColor(coverLabelNameList[0].color))
                    // The badge is made visible again here because a recycled holder may have been
                    // hidden by the else branch on an earlier bind.
                    holder.setGone(R.id.tv_free1_id, false)
                    holder.setText(R.id.tv_free1_id, coverLabelNameList[0].labelName)
                }
                if (i == 1) {
                    val tvFree1: SuperTextView = holder.getView(R.id.tv_hot_id)
                    val bd: GradientDrawable = tvFree1.background as GradientDrawable
                    bd.setColor(labelColor(coverLabelNameList[1].color))
                    holder.setGone(R.id.tv_hot_id, false)
                    holder.setText(R.id.tv_hot_id, coverLabelNameList[1].labelName)
                }
            }
        } else {
            // With no labels both badges are hidden. With exactly one label, the second badge
            // is hidden above.
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }

        holder.setText(R.id.tv_count1, "更新至${item.dramaSeriesTotal}集")
    }

}
