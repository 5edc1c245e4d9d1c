/*
 * Binds a RadioDramaBean into a horizontal drama card with a title, a rounded cover, the first
 * rank title, a nested horizontal row of cover labels and an episode-count line. Each bind gives
 * the nested row a fresh DramaHorizontalLabelAdapter. The `type` field only picks the title color.
 * LoadMoreModule lets the owning list use the base adapter's load-more support.
 */
package com.ixvolix.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class DramaHorizontalAdapter(var type: Int = 0) : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_horizontal, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        // Type 1 gives a white title and any other value the darker color. The color is set on
        // every bind, so changing `type` shows only on rebound rows.
        holder.setTextColor(R.id.item_tv_title, if (type == 1) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.color_080808))
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.coverImgUrl, 6)
        // Only the first rankInfo entry is shown. A null or empty list removes the line from the
        // layout.
        if (item.rankInfo.isNullOrEmpty()) {
            holder.setGone(R.id.tv_last_update, true)
        } else {
            holder.setVisible(R.id.tv_last_update, true)
            holder.setText(R.id.tv_last_update, item.rankInfo!![0].title)
        }
        val coverLabelNameList = item.coverLabelNameList
        if (coverLabelNameList != null && coverLabelNameList.size > 0) {
            holder.setVisible(R.id.rv_label, true)
            var tv_list = holder.getView<RecyclerView>(R.id.rv_label)

            // A new label adapter and layout manager are built on each bind, so a recycled card
            // never keeps the previous item's labels.
            val mRvAdapter = DramaHorizontalLabelAdapter()
            tv_list.init(
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                mRvAdapter
            )
            mRvAdapter.setList(coverLabelNameList)

        } else {
            holder.setGone(R.id.rv_label, true)
        }
        // Both badge views of the shared layout stay gone here, because this adapter shows labels
        // only in the nested row.
        holder.setGone(R.id.tv_free1_id, true)
        holder.setGone(R.id.tv_hot_id, true)
        // With state "0", stateFlag "连载" and total 12 this gives "连载·更新至12 集", and any other state
        // gives "连载·共 12 集". A null stateFlag leaves the text starting with "·".
        var tip = if (item.state == "0") {
            "${item.stateFlag ?: ""}·更新至${item.dramaSeriesTotal} 集"
        } else {
            "${item.stateFlag ?: ""}·共 ${item.dramaSeriesTotal} 集"
        }
        // For state "0" only the stateFlag prefix is colored, e.g. "连载·更新至12 集" colors the first 2
        // chars; a null stateFlag adds and colors nothing.
        if (item.state == "0") {
            var ssb = SpannableStringBuilder(tip)
            if (!item.stateFlag.isNullOrEmpty()) ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70)), 0, item.stateFlag?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_count1, ssb)
        } else {
            holder.setText(R.id.tv_count1, tip)
        }
    }
}
