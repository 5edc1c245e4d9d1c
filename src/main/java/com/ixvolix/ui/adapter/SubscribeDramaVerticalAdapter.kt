/*
 * Binds subscribed dramas as vertical cards: title, play count, series status line, update notes,
 * synopsis, cover and two nested horizontal label strips. The tag strip merges drama labels (type
 * 1) and ranking entries (type 2) into ItemLabelBean rows, and a tag click opens either the label
 * list screen or the ranking screen according to that type. Clicks on the item body and the close
 * button are registered as child clicks and are handled by whoever sets the child click listener.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

class SubscribeDramaVerticalAdapter :
    BaseQuickAdapter<SubscribeListBean, BaseViewHolder>(R.layout.item_drama_vertical_style1) {

    init {
        // Registered once at construction, so child click events are delivered for these two views
        // in every row.
        addChildClickViewIds(R.id.item_v, R.id.item_close)
    }

    override fun convert(holder: BaseViewHolder, subscribeListBean: SubscribeListBean) {
        val dramaInfo = subscribeListBean.dramaInfo
        // The red marker shows only when isPrompt equals 1; any other value hides it.
        holder.setVisible(R.id.tv_subscribe_red, subscribeListBean.isPrompt == 1)
        holder.setText(R.id.item_tv_title, dramaInfo.name)
        holder.setText(R.id.tv_count, dramaInfo.playNum)
        holder.setText(
            R.id.tv_count1,
            if (dramaInfo.state == "0") {
                dramaInfo.stateFlag + "·更新至" + dramaInfo.dramaSeriesTotal + " 集"
            } else {
                dramaInfo.stateFlag + "·共 " + dramaInfo.dramaSeriesTotal + " 集"
            }
        )
        //最近更新的集数
        holder.setGone(R.id.tv_update_txt,
            subscribeListBean.updateText == null || subscribeListBean.updateText == "")
        holder.setText(R.id.tv_update_txt, subscribeListBean.updateText)
        holder.setText(R.id.tv_desc, dramaInfo.synopsis)
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv), dramaInfo.coverImgUrl, 6
        )
        // A new DramaTagAdapter and layout manager are attached on every bind, so no tags from a
        // recycled row carry over.
        val rvTagId = holder.getView<RecyclerView>(R.id.rv_tag)
        val dramaTagAdapter = DramaTagAdapter()
        rvTagId.init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            dramaTagAdapter
        )
        val itemLabelList = mutableListOf<ItemLabelBean>()
        dramaInfo.let {
            // The names and dramaLabelList are paired by index. A missing list or a missing index
            // gives an empty id.
            dramaInfo.dramaLabelNameList?.forEachIndexed { index, s ->
                itemLabelList.add(
                    ItemLabelBean(
                        dramaInfo.dramaLabelList?.getOrNull(index) ?: "",
                        s, 1
                    )
                )
            }
            // Ranking entries are added after all label names, using rankId as the id and type 2
            // so their clicks go to the ranking screen.
            val rankInfo = dramaInfo.rankInfo
            rankInfo?.let {
                rankInfo.forEach { rankListBean ->
                    itemLabelList.add(ItemLabelBean(rankListBean.rankId, rankListBean.title, 2))
                }
            }
            // Visibility is set back to VISIBLE explicitly because a recycled holder may have had
            // the strip hidden by an earlier row.
            if (itemLabelList.isNotEmpty()) {
                rvTagId.visibility = View.VISIBLE
            } else {
                holder.setGone(R.id.rv_tag, true)
            }
            dramaTagAdapter.setList(itemLabelList)
            dramaTagAdapter.setNbOnItemClickListener { _, _, position ->
                val item = dramaTagAdapter.data[position]
                // Type 1 tags open the label list with the name as "title" and the id as
                // "labelIds"; any other type opens the ranking screen with the id as "id".
                if (item.type == 1) {
                    context.startActivity(
                        Intent(context, DramaLabelListActivity::class.java).putExtra(
                            "title",
                            item.name
                        ).putExtra("labelIds", item.id)
                    )
                } else {
                    context.startActivity(
                        Intent(context, WaQuPhbActivity::class.java).putExtra(
                            "id",
                            item.id
                        )
                    )
                }
            }
        }
        // The last-update text is hidden only when it equals the empty string exactly.
        holder.setGone(R.id.tv_last_update, dramaInfo.lastUpdate == "")
        holder.setText(R.id.tv_last_update, dramaInfo.lastUpdate)
        val coverLabelNameList = dramaInfo.coverLabelNameList
        // Without cover labels the strip and the tv_free1_id and tv_hot_id views are hidden; with
        // labels only the strip is made visible and those two views are left in whatever state
        // they already had.
        if (coverLabelNameList != null && coverLabelNameList.isNotEmpty()) {
            val labelRv = holder.getView<RecyclerView>(R.id.rv_label)
            labelRv.visibility = View.VISIBLE
            val labelAdapter = DramaHorizontalLabelAdapter()
            labelRv.init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                labelAdapter
            )
            labelAdapter.setList(coverLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)
            holder.setGone(R.id.tv_free1_id, true)
            holder.setGone(R.id.tv_hot_id, true)
        }
    }

}
