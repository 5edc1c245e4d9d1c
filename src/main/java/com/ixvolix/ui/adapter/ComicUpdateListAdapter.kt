/*
 * Binds each RadioDramaBean to one row of a list: a status badge chosen from textFlag, an
 * episode-count line, the title, the synopsis, a rounded cover image, and up to two horizontal tag
 * rows. It also takes on the library's load-more support. Every call to convert creates new inner
 * adapters, so the tag rows show only the current item's data.
 */
package com.ixvolix.ui.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.utils.GlideUtils

class ComicUpdateListAdapter :
    BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_update_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        val superTextView = holder.getView<SuperTextView>(R.id.tv_title_state)

        // The "更新" check runs first, so a flag that contains both words gets the update badge. A
        // null flag, or a flag with neither word, falls through to the "上新" style.
        if (item.textFlag != null && item.textFlag!!.contains("更新")) {
            holder.setText(R.id.tv_title_state, "更新")
            superTextView.setTextColor(context.resources.getColor(R.color.color_EE6B70))
            superTextView.setSolid(context.resources.getColor(R.color.color_fdf0f0))
        } else if (item.textFlag != null && item.textFlag!!.contains("计划")) {
            holder.setText(R.id.tv_title_state, "计划")
            superTextView.setTextColor(context.resources.getColor(R.color.color_ffff8c28))
            superTextView.setSolid(context.resources.getColor(R.color.color_fffff8eb))
        } else {
            holder.setText(R.id.tv_title_state, "上新")
            superTextView.setTextColor(context.resources.getColor(R.color.color_ff60bb85))
            superTextView.setSolid(context.resources.getColor(R.color.color_ffebffec))
        }
        // Only state "1" shows a total ("共N话"). Any other state, including null, shows "更新至N话". A
        // null stateFlag becomes an empty string, so with state "1" and a total of 12 the text
        // reads "·共12话".
        if (item.state == "1") {
            holder.setText(R.id.tv_number, "${item.stateFlag ?: ""}·共" + item.dramaSeriesTotal + "话")
        } else {
            holder.setText(
                R.id.tv_number, "${item.stateFlag ?: ""}·更新至" + item.dramaSeriesTotal + "话"
            )
        }

        holder.setText(R.id.item_tv_title, item?.name)
        holder.setText(R.id.tv_desc, item?.synopsis ?: "")
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv),
            item?.comicsCover,
            6
        )

        val tagRv = holder.getView<RecyclerView>(R.id.rv_tag)
        val tagAdapter = DramaTagAdapter()
        tagRv.init(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), tagAdapter
        )
        // Example: names [A, B] with ids [5] give ("5", A, 1) and ("", B, 1).
        val list = arrayListOf<ItemLabelBean>()
        // Tag ids are paired with names by index; a missing id list or a missing index gives "".
        item.dramaLabelNameList?.forEachIndexed { index, s ->
            list.add(ItemLabelBean((item.dramaLabelList?.getOrNull(index) ?: "").toString(), s, 1))
        }
        // Rows are recycled, so both branches must set visibility. Without the VISIBLE branch, a
        // row hidden for a tagless item would stay hidden for the next item bound to it.
        if (list.isNotEmpty()) {
            tagRv.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)

        }
        tagAdapter.setList(list)

        tagAdapter.setNbOnItemClickListener { adapter, view, position ->

        }
        // The label row is set up only when coverLabelNameList has entries. A null or empty list
        // hides the row.
        val dramaLabelNameList = item.coverLabelNameList
        if (dramaLabelNameList != null && dramaLabelNameList!!.isNotEmpty()) {
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_label)
            recyclerView.visibility = View.VISIBLE
            val labelAdapter = DramaHorizontalLabelAdapter()
            recyclerView.init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), labelAdapter
            )
            labelAdapter.setList(dramaLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)
        }
    }

}
