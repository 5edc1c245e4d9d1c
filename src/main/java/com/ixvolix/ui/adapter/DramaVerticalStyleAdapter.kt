package com.ixvolix.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.init
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

/**
 * 电台广播剧竖向样式
 */
class DramaVerticalStyleAdapter :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical_style),
    LoadMoreModule {
    /**
     * Binds one drama row. A null dramaLabelNameList is treated as an empty list.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.tv_count1, "共" + item.dramaSeriesTotal + "集")
        holder.setText(R.id.tv_desc, item.synopsis)
        val tagRecyclerView = holder.getView<RecyclerView>(R.id.rv_tag)
        // The tag row is shown again when there are labels or rank entries, since recycled holders
        // may still carry the gone state from an earlier item.
        if (!item.dramaLabelNameList.isNullOrEmpty() || !item.rankInfo.isNullOrEmpty()) {
            tagRecyclerView.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)
        }
        // A new tag adapter is built on every bind, so each row only shows its own labels and
        // clicks.
        val adapter = DramaTagAdapter()
        tagRecyclerView.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), adapter)
        var data: MutableList<ItemLabelBean> = ArrayList<ItemLabelBean>()
        // Label names and dramaLabelList are matched by index. A missing id, or one past the end
        // of a shorter id list, becomes "".
        item.dramaLabelNameList?.forEachIndexed { index, it ->
            data.add(ItemLabelBean(item.dramaLabelList?.getOrNull(index) ?: "", it, 1))
        }
        // Rank entries follow the labels and get type 2, so a click opens the ranking screen with
        // rankId instead of the label list.
        item.rankInfo?.forEach {
            data.add(ItemLabelBean(it.rankId, it.title, 2))
        }
        adapter.setList(data)
        // The inner item shadows the drama item and is the tapped tag.
        adapter.setNbOnItemClickListener { _, _, position ->
            var item = adapter.data[position]
            if (item.type == 1)
                context.startActivity(
                    Intent(
                        context,
                        DramaLabelListActivity::class.java
                    ).putExtra("title", item.name).putExtra("labelIds", item.id)
                )
            else
                context.startActivity(
                    Intent(
                        context,
                        WaQuPhbActivity::class.java
                    ).putExtra("id", item.id)
                )
        }
        // When tags are shown the synopsis gets one line, to keep the row height steady. Otherwise
        // it gets two.
        holder.getView<TextView>(R.id.tv_desc).maxLines =
            if (!item.dramaLabelNameList.isNullOrEmpty()) 1 else 2
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.item_iv), item.coverImgUrl, 4)
        // Only an exact "" hides the date. A null lastUpdate leaves the view visible.
        holder.setGone(R.id.tv_last_update, item.lastUpdate == "")
        holder.setText(R.id.tv_last_update, item.lastUpdate)
        val coverLabelNameList = item.coverLabelNameList
        // Only the first two cover labels are drawn. Entries after index 1 are ignored. When there
        // is only one, tv_hot_id is hidden.
        if (coverLabelNameList != null && coverLabelNameList.size > 0) {
            holder.setGone(R.id.tv_hot_id, coverLabelNameList.size < 2)
            for (i in coverLabelNameList.indices) {
                if (i == 0) {
                    val drawable = holder.getView<SuperTextView>(R.id.tv_free1_id).background as GradientDrawable
                    // A color string parseColor can't read falls back to the default green. The cast
                    // assumes the background is a GradientDrawable.
                    drawable.setColor(labelColor(coverLabelNameList[0].color))
                    holder.setGone(R.id.tv_free1_id, false)
                    holder.setText(R.id.tv_free1_id, coverLabelNameList[0].labelName)
                }
                if (i == 1) {
                    val drawable = holder.getView<SuperTextView>(R.id.tv_hot_id).background as GradientDrawable
                    drawable.setColor(labelColor(coverLabelNameList[1].color))
                    holder.setGone(R.id.tv_hot_id, false)
                    holder.setText(R.id.tv_hot_id, coverLabelNameList[1].labelName)
                }
            }
        } else {
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }
    }
}
