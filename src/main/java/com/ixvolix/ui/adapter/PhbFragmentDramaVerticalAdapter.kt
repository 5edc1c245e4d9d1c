/*
 * Binds one ranked radio-drama row per item in a list that supports load-more paging. Each bind
 * sets the rank badge from the row position, builds a status line, loads the rounded cover, and
 * creates new nested horizontal lists for genre tags and cover labels. Holders are recycled, so
 * each optional view is either shown or hidden on every bind, and no visibility carries over from
 * an earlier item.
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
import com.ixvolix.utils.GlideUtils

class PhbFragmentDramaVerticalAdapter(val name: String = "") :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_phb_fragment_drama_vertical),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        // Positions 0 to 4 get the medal images for ranks one to five, and position 5 onward hides
        // the badge. The badge is made visible explicitly because a recycled holder may have
        // hidden it for a later-ranked item.
        when (holder.absoluteAdapterPosition) {
            0 -> {
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_one)
            }
            1 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_two)
            }
            2 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_three)
            }
            3 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_four)
            }
            4 ->{
                holder.setVisible(R.id.iv_ph,true)
                holder.setImageResource(R.id.iv_ph,R.mipmap.item_paiming_five)
            }
            else ->{
                holder.setGone(R.id.iv_ph,true)
            }
        }
        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.tv_count, item.playNum)
        // For state "0" the line is stateFlag, then "·更新至", then the total; any other state uses
        // "·共 " instead. For example, stateFlag "Hot", a total of 12 and state "0" give "Hot·更新至12
        // 集". A null stateFlag gives an empty prefix.
        val str = buildString {
            if (item.state == "0") {
                append(item.stateFlag ?: "")
                append("·更新至")
            } else {
                append(item.stateFlag ?: "")
                append("·共 ")
            }
            append(item.dramaSeriesTotal)
            append(" 集")
        }
        if (item.state == "0") {
            // In the example above the span covers indices 0 to 3, so only "Hot" takes the colour.
            val ssb = SpannableStringBuilder(str)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70))
            // Only the stateFlag prefix is coloured. A null stateFlag adds and colours nothing.
            if (!item.stateFlag.isNullOrEmpty()) ssb.setSpan(colorSpan, 0, item.stateFlag?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_count1, ssb)
        } else {
            holder.setText(R.id.tv_count1, str)
        }
        holder.setText(R.id.tv_desc, item.synopsis)
        // The value 6 is passed to GlideUtils as the corner rounding for the cover.
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv),
            item.coverImgUrl,
            6
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_tag)
        // A new tag adapter is made on every bind, so the click listener below only ever sees this
        // item's tags.
        val tagAdapter = DramaTagAdapter()
        recyclerView.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), tagAdapter)
        val temp = ArrayList<ItemLabelBean>()
        // Label names are paired by index with ids from dramaLabelList, and a missing id becomes
        // an empty string. For example, names [A, B] with ids [7] yield ids "7" and "". Every tag
        // built here has type 1.
        item.dramaLabelNameList?.forEachIndexed { index, label ->
            temp.add(ItemLabelBean(
                id = item.dramaLabelList?.getOrNull(index) ?: "",
                name = label,
                type = 1
            ))
        }

        when {
            // Visibility is set in both branches because the holder may have hidden rv_tag for an
            // earlier item.
            temp.isNotEmpty() -> {
                recyclerView.visibility = View.VISIBLE
            }

            else -> {
                holder.setGone(R.id.rv_tag, true)
            }
        }
        tagAdapter.setList(temp)
        tagAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = tagAdapter.data[position]
            // Only type 1 tags open DramaLabelListActivity, passing the tag name as "title" and
            // its id as "labelIds". Any other type does nothing.
            when (bean.type) {
                1 -> {
                    context.startActivity(Intent(context, DramaLabelListActivity::class.java).apply {
                        putExtra("title", bean.name)
                        putExtra("labelIds", bean.id)
                    })
                }
            }
        }

        // Only the title of the first rankInfo entry is shown. A null or empty list hides the
        // view.
        if (item.rankInfo.isNullOrEmpty()) {
            holder.setGone(R.id.tv_last_update, true)
        } else {
            holder.setVisible(R.id.tv_last_update, true)
            holder.setText(R.id.tv_last_update, item.rankInfo?.get(0)?.title)
        }
        when {
            // Cover labels get their own horizontal list with a new adapter on each bind. A null
            // or empty list hides rv_label.
            !item.coverLabelNameList.isNullOrEmpty() && item.coverLabelNameList?.size!! > 0 -> {
                val recycler = holder.getView<RecyclerView>(R.id.rv_label)
                recycler.visibility = View.VISIBLE
                val labelAdapter = DramaHorizontalLabelAdapter()
                recycler.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), labelAdapter)
                labelAdapter.setList(item.coverLabelNameList)
            }

            else -> {
                holder.setGone(R.id.rv_label, true)
            }
        }
        // These two views are hidden for every item in this list.
        holder.setGone(R.id.tv_free1_id, true)
        holder.setGone(R.id.tv_hot_id, true)
    }
}
