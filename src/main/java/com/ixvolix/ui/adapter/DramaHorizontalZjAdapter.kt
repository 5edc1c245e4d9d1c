/*
 * Binds a RadioDramaSeriesBean as a horizontal drama card, using its nested dramaInfoVo and the
 * same card layout as DramaHorizontalAdapter. Unlike that adapter, it leaves the nested label row
 * alone. It puts at most the first two cover labels into the two badge views and colors each badge
 * background through labelColor. `type` only chooses the title color.
 */
package com.ixvolix.ui.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.utils.GlideUtils

class DramaHorizontalZjAdapter (var type: Int = 0) : BaseQuickAdapter<RadioDramaSeriesBean, BaseViewHolder>(R.layout.item_drama_horizontal, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaSeriesBean) {
        var dramaInfoVo=item.dramaInfoVo
        // Every view update depends on dramaInfoVo. When it is null, convert sets nothing, so the
        // row keeps whatever the layout or a recycled holder already shows.
        if (dramaInfoVo!=null) {
            holder.setText(R.id.item_tv_title, dramaInfoVo.name)
            holder.setTextColor(R.id.item_tv_title, if (type == 1) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.color_text_black))
            GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), dramaInfoVo.coverImgUrl, 8)
            // The update line is hidden only when lastUpdate equals the empty string. A null value
            // leaves the view visible.
            holder.setGone(R.id.tv_last_update,dramaInfoVo.lastUpdate=="")
            holder.setText(R.id.tv_last_update, dramaInfoVo.lastUpdate)
            // A dramaSeriesTotal of 12 gives "更新至12集".
            holder.setText(R.id.tv_count1, "更新至${dramaInfoVo.dramaSeriesTotal}集")
            val coverLabelNameList = dramaInfoVo.coverLabelNameList
            if ( coverLabelNameList!=null&&coverLabelNameList.isNotEmpty()) {
                var tag_size = coverLabelNameList.size
                // The second badge is hidden first and shown again only when the loop reaches
                // index 1, so a single label leaves it gone.
                holder.setGone(R.id.tv_hot_id, true)
                if (tag_size > 0) {
                    // Only indexes 0 and 1 do any work, so with three labels the third is never
                    // shown.
                    for (i in 0 until tag_size) {
                        if (i == 0) {
                            var tx = holder.getView<SuperTextView>(R.id.tv_free1_id)
                            // Assumes the badge background is a GradientDrawable; a null or
                            // malformed color falls back to the label adapter's default green.
                            val drawable = tx.background as GradientDrawable
                            // setColor changes the drawable already set as the badge background;
                            // no new drawable is created.
                            drawable.setColor(labelColor(coverLabelNameList[0].color))
                            holder.setGone(R.id.tv_free1_id, false)
                            holder.setText(R.id.tv_free1_id, coverLabelNameList[0].labelName)
                        }
                        if (i == 1) {
                            var tx = holder.getView<SuperTextView>(R.id.tv_hot_id)
                            val drawable = tx.background as GradientDrawable
                            drawable.setColor(labelColor(coverLabelNameList[1].color))
                            holder.setGone(R.id.tv_hot_id, false)
                            holder.setText(R.id.tv_hot_id, coverLabelNameList[1].labelName)
                        }
                    }
                }
            } else {
                // With no labels both badges are hidden; with one label the second badge is hidden
                // above.
                holder.setGone(R.id.tv_free1_id, true)
                holder.setGone(R.id.tv_hot_id, true)
            }
        }
    }
}
