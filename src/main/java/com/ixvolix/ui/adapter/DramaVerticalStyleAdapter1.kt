/*
 * Binds RadioDramaBean rows into a vertical list item that shows a position number, a horizontal
 * tag strip, a rounded cover, last-update text and up to two colored cover badges, and it can load
 * more items through LoadMoreModule. Each bind builds a new DramaTagAdapter whose list holds label
 * entries of type 1 followed by rank entries of type 2. Tapping a type 1 entry opens
 * DramaLabelListActivity with its name and id. Any other type opens WaQuPhbActivity with its id.
 */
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
 * 电台广播剧竖向样式 1
 */
class DramaVerticalStyleAdapter1 :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical_bd_style),
    LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        // For example, a dramaSeriesTotal of 12 shows "共12集".
        holder.setText(R.id.tv_count1, "共" + item.dramaSeriesTotal + "集")
        holder.setText(R.id.tv_desc, item.synopsis)
        // The shown number is layoutPosition plus 4, so the row at position 0 shows "4" and the
        // row at position 3 shows "7".
        holder.setText(R.id.item_p, (holder.layoutPosition + 4).toString())
        val tagRecyclerView = holder.getView<RecyclerView>(R.id.rv_tag)
        // Restores visibility on recycled holders.
        if (item.dramaLabelNameList?.isNotEmpty() == true || item.rankInfo?.any() == true) {
            tagRecyclerView.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)
        }
        // A fresh tag adapter and listener are set on every bind, so a recycled holder never keeps
        // the previous row's tags or click targets.
        val adapter = DramaTagAdapter()
        tagRecyclerView.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), adapter)
        var data: MutableList<ItemLabelBean> = ArrayList<ItemLabelBean>()
        // Ids are taken by index from dramaLabelList, with "" when an id is null or missing.
        item.dramaLabelNameList?.forEachIndexed { index, it ->
            data.add(ItemLabelBean(item.dramaLabelList?.getOrNull(index) ?: "", it, 1))
        }
        // Rank entries are appended after all label entries and carry type 2.
        item.rankInfo?.forEach {
            data.add(ItemLabelBean(it.rankId, it.title, 2))
        }
        adapter.setList(data)
        // The inner item shadows the row item and is read from the tag adapter's data at the
        // tapped position.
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
        // Rows with only rank entries still get two description lines, because only the label
        // names are checked here.
        holder.getView<TextView>(R.id.tv_desc).maxLines =
            if (item.dramaLabelNameList?.isNotEmpty() == true) 1 else 2
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.item_iv), item.coverImgUrl, 4)
        // Only an exact empty string hides the view, so a null lastUpdate leaves it visible.
        holder.setGone(R.id.tv_last_update, item.lastUpdate == "")
        holder.setText(R.id.tv_last_update, item.lastUpdate)
        val coverLabelNameList = item.coverLabelNameList
        // Only indices 0 and 1 are used. With a single label, tv_hot_id is hidden.
        if (coverLabelNameList != null && coverLabelNameList.size > 0) {
            // This is set before the loop, and the i == 1 branch shows tv_hot_id again when a
            // second label exists.
            holder.setGone(R.id.tv_hot_id, coverLabelNameList.size < 2)
            for (i in coverLabelNameList.indices) {
                if (i == 0) {
                    // The background must be a GradientDrawable; a color string that parseColor
                    // rejects falls back to the default green.
                    val drawable = holder.getView<TextView>(R.id.tv_free1_id).background as GradientDrawable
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
            // With a null or empty cover label list, both badges are hidden.
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }
    }
}
