/*
 * Binds each RadioDramaBean to one row of a drama update list: title, play count, episode count,
 * synopsis, a colored status badge, a rounded cover, a tag row and cover labels. Each bind builds
 * a new DramaTagAdapter and fills it with label tags (type 1) followed by rank tags (type 2). A
 * tag click uses that type to pick which screen to open. Cover labels go into a second nested
 * adapter in rv_label.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaLabelListActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import com.ixvolix.utils.GlideUtils

class DramaUpdateListAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_drama_update_list_layout) {


    override fun convert(helper: BaseViewHolder, item: RadioDramaBean) {
        helper.setText(R.id.item_tv_title, item.name)
        helper.setText(R.id.tv_count, item.playNum)
        // State "0" shows "更新至 N 集" (still airing); any other state shows "共 N 集". stateFlag is
        // prefixed as text, and a null value adds none.
        helper.setText(R.id.tv_count1,if (item.state == "0") (item.stateFlag ?: "") + "·更新至" + item.dramaSeriesTotal + " 集" else (item.stateFlag ?: "") + "·共 " + item.dramaSeriesTotal + " 集")
        helper.setText(R.id.tv_desc, item.synopsis)
        val superTextView = helper.getView<SuperTextView>(R.id.tv_title_state)
        // The badge is chosen by substring, and "更新" is checked first, so a flag holding both
        // words shows 更新. A null or unmatched flag falls through to 上新 in green. Text and colors
        // are set in every branch because recycled rows keep their old badge otherwise.
        if (item.textFlag?.contains("更新") == true) {
            helper.setText(R.id.tv_title_state, "更新")
            superTextView.textColor = context.resources.getColor(R.color.color_EE6B70)
            superTextView.solid = context.resources.getColor(R.color.color_fdf0f0)
        } else if (item.textFlag?.contains("计划") == true) {
            helper.setText(R.id.tv_title_state, "计划")
            superTextView.textColor = context.resources.getColor(R.color.color_ffff8c28)
            superTextView.solid = context.resources.getColor(R.color.color_fffff8eb)
        } else {
            helper.setText(R.id.tv_title_state, "上新")
            superTextView.textColor = context.resources.getColor(R.color.color_ff60bb85)
            superTextView.solid = context.resources.getColor(R.color.color_ffebffec)
        }
        //大图
        val item_iv = helper.getView<ImageView>(R.id.item_iv)
        GlideUtils.loadImageRound(context, item_iv, item.coverImgUrl, 6)
        val tag = helper.getView<RecyclerView>(R.id.rv_tag)
        // A new adapter and click listener on each bind replace whatever a recycled row held, so
        // tags from an earlier item don't carry over.
        val dramaTagAdapter = DramaTagAdapter()
        tag.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), dramaTagAdapter)
        val listData = arrayListOf<ItemLabelBean>()
        // Label ids are matched to names by index; if dramaLabelList is missing or shorter than
        // the name list, the id falls back to empty.
        item.dramaLabelNameList?.forEachIndexed { index, it ->
            listData.add(ItemLabelBean(item.dramaLabelList?.getOrNull(index) ?: "", it, 1))
        }
        item.rankInfo?.forEach {
            listData.add(ItemLabelBean(it.rankId, it.title, 2))
        }

        dramaTagAdapter.setList(listData)
        dramaTagAdapter.setNbOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as ItemLabelBean).type == 1) {
                context.startActivity(Intent(context, DramaLabelListActivity::class.java).putExtra("title", (adapter.data[position] as ItemLabelBean).name).putExtra("labelIds", (adapter.data[position] as ItemLabelBean).id))
            } else {
                context.startActivity(Intent(context, WaQuPhbActivity::class.java).putExtra("id", (adapter.data[position] as ItemLabelBean).id))
            }
        }
        //更新时间
        helper.setGone(R.id.tv_last_update, item.lastUpdate == "")
        helper.setText(R.id.tv_last_update, item.lastUpdate)
        //免费and热播
        val list = item.coverLabelNameList
        // A non-empty list shows rv_label through a fresh DramaHorizontalLabelAdapter, while null
        // or empty hides it.
        if (list != null && list.size > 0) {
            val mAdapter = DramaHorizontalLabelAdapter()
            helper.getView<RecyclerView>(R.id.rv_label).init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), mAdapter)
            mAdapter.setList(list)
            helper.setGone(R.id.rv_label, false)
        } else {
            helper.setGone(R.id.rv_label, true)
            helper.setGone(R.id.tv_free1_id, true)
            helper.setGone(R.id.tv_hot_id, true)
        }

        // In both branches the free and hot views end up hidden, so cover labels appear only
        // through rv_label.
        helper.setGone(R.id.tv_free1_id, true)
        helper.setGone(R.id.tv_hot_id, true)
    }

}
