/*
 * Binds comic cards with a title, a rounded cover and an optional strip of cover labels, with
 * load-more paging enabled. The type argument only switches the title colour: 1 gives white, and
 * any other value a dark colour.
 */
package com.ixvolix.ui.adapter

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

/**
 * type is mutable, but rows already bound keep their title colour until they are rebound.
 */
class ComicHorizontalAdapter(
    var type: Int = 0
) : BaseQuickAdapter<RadioDramaBean, BaseViewHolder>(R.layout.item_comic_horizontal),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RadioDramaBean) {
        holder.setText(R.id.item_tv_title, item.name)
        holder.setTextColor(
            R.id.item_tv_title, if (type == 1) {
                ContextCompat.getColor(context, R.color.white)
            } else {
                ContextCompat.getColor(context, R.color.color_080808)
            }
        )
        GlideUtils.loadImageRound(
            context,
            holder.getView(R.id.item_iv),
            item?.comicsCover,
            6
        )

        val dramaLabelNameList = item.coverLabelNameList
        // Each bind attaches a new label adapter and layout manager to the nested list, so a
        // recycled card shows only the current item's labels. A null or empty list sets the strip
        // to GONE.
        if (dramaLabelNameList != null && dramaLabelNameList!!.isNotEmpty()) {
            holder.setVisible(R.id.rv_label, true)
            val labelAdapter = DramaHorizontalLabelAdapter()
            holder.getView<RecyclerView>(R.id.rv_label).init(
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), labelAdapter
            )
            labelAdapter.setList(dramaLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)

        }
    }

}
