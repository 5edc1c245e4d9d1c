/*
 * Binds each RadioDramaBean row of a vertical comic list, with load-more support, to the
 * item_comic_vertical layout. For every row, convert fills the episode-count line, title, synopsis
 * and rounded cover. It then builds two nested horizontal RecyclerViews: one of tags paired from
 * the name and id lists, and one of cover labels. Each nested list gets a fresh adapter on every
 * bind, so no list content carries over from a recycled row.
 */
package com.ixvolix.ui.adapter

import android.view.View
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
import com.ixvolix.utils.GlideUtils

class ComicVerticalAdapter : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_vertical),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        // Only state "1" uses the "共" total wording; any other state, null included, uses the
        // "更新至" wording. With 12 episodes the text after stateFlag ends in "·共12话" or "·更新至12话".
        holder.setText(
            R.id.tv_number, if (item.state == "1") {
                item.stateFlag + "·共" + item.dramaSeriesTotal + "话"
            } else {
                item.stateFlag + "·更新至" + item.dramaSeriesTotal + "话"
            }
        )
        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.tv_desc, item.synopsis ?: "")
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.comicsCover, 6)
        val rvLabel = holder.getView<RecyclerView>(R.id.rv_tag)
        val adapter = DramaTagAdapter()
        rvLabel.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), adapter)
        val labelData = arrayListOf<ItemLabelBean>()
        // Tag ids are matched to names by index; a missing id list or a missing index gives an
        // empty id.
        item.dramaLabelNameList?.forEachIndexed { index, s ->
            labelData.add(ItemLabelBean(item.dramaLabelList?.getOrNull(index) ?: "", s, 1))
        }
        // The tag list is made visible again when it has entries, because a recycled holder may
        // still have it gone from an earlier row with no tags.
        if (labelData.isNotEmpty()) {
            rvLabel.visibility = View.VISIBLE
        } else {
            holder.setGone(R.id.rv_tag, true)

        }
        adapter.setList(labelData)
        adapter.setNbOnItemClickListener { adapter, view, position -> }

        item.coverLabelNameList.let {
            if (!it.isNullOrEmpty()) {
                val rv = holder.getView<RecyclerView>(R.id.rv_label)
                rv.visibility = View.VISIBLE
                val labelAdapter = DramaHorizontalLabelAdapter()
                rv.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), labelAdapter)
                labelAdapter.setList(it)
            } else {
                holder.setGone(R.id.rv_label, true)
            }
        }

    }
}
