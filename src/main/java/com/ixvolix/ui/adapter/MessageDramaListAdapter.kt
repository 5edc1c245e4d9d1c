/*
 * Binds one message row about a drama: message text, a month-day date, title, an episode-count
 * line, synopsis, a rounded cover and a horizontal tag list. The count line's wording and tint
 * depend on the drama's state. Tags are built from parallel name and id lists, and clicking a tag
 * opens a screen chosen by the tag's type.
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
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

class MessageDramaListAdapter :
    BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_message_drama_list_layout) {
    override fun convert(holder: BaseViewHolder, item: MsgListBean) {
        holder.setText(R.id.tv_content,item.msgContent)
        // createTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown again as "MM-dd",
        // so the year and time of day are dropped.
        holder.setText(
            R.id.tv_time, TimeUtils.millis2String(
                TimeUtils.string2Millis(item.createTime,"yyyy-MM-dd HH:mm:ss"),
                "MM-dd"))
        holder.setText(R.id.item_tv_title, item.dramaInfoVo.name)
        // State "0" uses the "更新至" wording and any other state uses "共". Both start with
        // stateFlag, so with a null stateFlag and a total of 20, state "0" gives "·更新至20 集".
        val countText =
            if (item.dramaInfoVo.state == "0") "${item.dramaInfoVo.stateFlag ?: ""}·更新至${item.dramaInfoVo.dramaSeriesTotal} 集" else "${item.dramaInfoVo.stateFlag ?: ""}·共 ${item.dramaInfoVo.dramaSeriesTotal} 集"
        if (item.dramaInfoVo.state == "0") {
            val stringBuilder = SpannableStringBuilder(countText)
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_EE6B70))
            // Only the stateFlag prefix is tinted. A null stateFlag adds and tints nothing.
            if (!item.dramaInfoVo.stateFlag.isNullOrEmpty()) stringBuilder.setSpan(colorSpan, 0, item.dramaInfoVo.stateFlag?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_count1,stringBuilder)
        }else {
            holder.setText(
                R.id.tv_count1,
                countText
            )
        }
        holder.setText(R.id.tv_desc,item.dramaInfoVo.synopsis?:"")
        GlideUtils.loadImageRound(
            context,holder.getView(R.id.item_iv),item.dramaInfoVo.coverImgUrl,6)
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_tag)
        // A new tag adapter and layout manager are set on the recycled RecyclerView at each bind,
        // replacing the previous row's.
        val tagAdapter = DramaTagAdapter()
        recyclerView.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), tagAdapter)
        val tagList = mutableListOf<ItemLabelBean>()
        // Label names and ids are paired by index; a missing id list or a missing index gives an
        // empty id.
        item.dramaInfoVo.dramaLabelNameList?.forEachIndexed { index, s ->
            tagList.add(ItemLabelBean(item.dramaInfoVo.dramaLabelList?.getOrNull(index) ?: "", s,1))
        }
        // The list is made visible again here because a recycled holder may have been hidden by an
        // earlier row with no tags.
        if (tagList.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
        }else{
            holder.setGone(R.id.rv_tag,true)
        }
        tagAdapter.setList(tagList)
        // Inside the lambda, item is the clicked tag and shadows the row's item. Every tag built
        // above has type 1, so clicks open the label list with the tag's name and id.
        tagAdapter.setNbOnItemClickListener {_, _, position ->
            val item = tagAdapter.data[position]
            if (item.type == 1) {
                context.startActivity(Intent(context, DramaLabelListActivity::class.java)
                    .putExtra("title", item.name)
                    .putExtra("labelIds", item.id))
            }else{
                context.startActivity(Intent(context, WaQuPhbActivity::class.java)
                    .putExtra("id", item.id))
            }
        }
    }
}
