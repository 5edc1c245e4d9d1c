/*
 * Binds each RadioDramaBean to one row of a vertical drama list: title, play count, a state line
 * built from stateFlag, state and dramaSeriesTotal, the synopsis, a rounded cover, an optional
 * rank title and two nested horizontal lists. The nested lists are rebuilt on every bind. Label
 * chips pair dramaLabelNameList with dramaLabelList by index, and cover labels come from
 * coverLabelNameList. Tapping a label chip opens DramaLabelListActivity or WaQuPhbActivity,
 * depending on the chip's type. Optional views are shown or hidden in both branches, so a recycled
 * row never keeps the last item's visibility.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

/**
 * 剧目列表适配器
 */
class DramaVerticalAdapter1 : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_vertical1), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.tv_count, item.playNum)
        // Only the exact string "0" picks the first prefix; any other state, null included, gets
        // the second.
        val state = if (item.state == "0") "·更新至" else "·共 "
        // A null stateFlag adds no text. For example, flag "独家", state "0" and
        // total 12 give "独家·更新至12 集".
        val stateString = (item.stateFlag ?: "") + state + item.dramaSeriesTotal + " 集"
        // Only a state of "0" builds a span; every other state shows the same text without colour.
        if (item.state == "0") {
            val spannable = SpannableStringBuilder(stateString)
            val foregroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70))
            // Only the leading stateFlag characters are coloured. A null or empty flag colours
            // nothing.
            if (!item.stateFlag.isNullOrEmpty()) spannable.setSpan(
                foregroundColorSpan,
                0,
                (item.stateFlag?.length ?: 0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.tv_count1, spannable)
        } else {
            holder.setText(R.id.tv_count1, stateString)
        }
        holder.setText(R.id.tv_desc, item.synopsis ?: "")
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.coverImgUrl, 6)
        val rvTag = holder.getView<RecyclerView>(R.id.rv_tag)
        // A fresh adapter and layout manager are created on each bind, so chips from an earlier
        // item bound to this row never remain.
        val adapter = DramaTagAdapter()
        rvTag.init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            adapter,
        )
        //标签
        val labelList = ArrayList<ItemLabelBean>()
        // Names decide how many chips there are, and an id missing at the same index becomes "".
        // For example, names [A, B] with ids ["3"] give (3, A) and ("", B), both with type 1.
        item.dramaLabelNameList?.forEachIndexed { index, label ->
            val id = item.dramaLabelList?.getOrNull(index) ?: ""
            labelList.add(ItemLabelBean(id, label, 1))
        }
        // Visibility is set in both cases because the row may have been hidden for an earlier
        // item.
        if (labelList.isNotEmpty()) {
            rvTag.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)
        }
        adapter.setList(labelList)
        // The item is looked up in adapter.data when the tap happens, and this `item` shadows the
        // bound drama bean.
        adapter.setNbOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Type 1 sends the chip name as "title" and its id as "labelIds"; any other type sends
            // only the id as "id".
            if (item.type == 1) {//1：剧目标签，其他：榜单
                context.startActivity(
                    Intent(
                        context,
                        DramaLabelListActivity::class.java,
                    ).putExtra("title", item.name).putExtra("labelIds", item.id)
                )
            } else {
                context.startActivity(
                    Intent(
                        context,
                        WaQuPhbActivity::class.java,
                    ).putExtra("id", item.id)
                )
            }
        }
        //荣誉标签
        if (item.rankInfo != null && item.rankInfo!!.isNotEmpty()) {
            // Only the first rank entry's title is shown, and any further entries are ignored.
            holder.setVisible(R.id.tv_last_update, true)
            holder.setText(R.id.tv_last_update, item.rankInfo!![0].title)
        } else {
            holder.setGone(R.id.tv_last_update, true)
        }
        //设置剧目标签标签
        if (item.coverLabelNameList != null && item.coverLabelNameList!!.size > 0) {
            // This list gets its own new adapter on each bind, fed straight from
            // coverLabelNameList.
            val tvLabel = holder.getView<RecyclerView>(R.id.rv_label)
            tvLabel.visibility = View.VISIBLE
            val adapter = DramaHorizontalLabelAdapter()
            tvLabel.init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                adapter,
            )
            adapter.setList(item.coverLabelNameList!!)
        } else {
            // With no cover labels, the list and both extra tags are hidden.
            holder.setGone(R.id.rv_label, true)
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }

        // These two views end up hidden on every bind, whichever branch ran above.
        holder.setGone(R.id.tv_free1_id, true)
        holder.setGone(R.id.tv_hot_id, true)
    }
}
