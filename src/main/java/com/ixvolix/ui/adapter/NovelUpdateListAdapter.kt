/*
 * Binds BookListBean items into novel-update rows in a load-more list: a coloured state badge, a
 * rounded cover, title, description and an optional horizontal row of labels. Each convert call
 * sets every one of these views, so a recycled row carries nothing over from its previous item.
 */
package com.ixvolix.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.BookListBean
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils

class NovelUpdateListAdapter :
    BaseQuickAdapter<BookListBean, BaseViewHolder>(R.layout.item_novel_update_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BookListBean) {
        val stvFee = holder.getView<SuperTextView>(R.id.tv_title_state)
        // textFlag is checked for "更新" first, then "计划"; a flag containing both gets the first
        // badge, and a null or unmatched flag falls through to "上新".
        if (item.textFlag?.contains("更新") == true) {
            holder.setText(R.id.tv_title_state, "更新")
            stvFee.setTextColor(context.resources.getColor(R.color.color_EE6B70))
            stvFee.setSolid(context.resources.getColor(R.color.color_fdf0f0))
        } else if (item.textFlag?.contains("计划") == true) {
            holder.setText(R.id.tv_title_state, "计划")
            stvFee.setTextColor(context.resources.getColor(R.color.color_ffff8c28))
            stvFee.setSolid(context.resources.getColor(R.color.color_fffff8eb))
        } else {
            holder.setText(R.id.tv_title_state, "上新")
            stvFee.setTextColor(context.resources.getColor(R.color.color_ff60bb85))
            stvFee.setSolid(context.resources.getColor(R.color.color_ffebffec))
        }
        GlideUtils.loadImageRound(context, holder.getView(R.id.item_iv), item.picUrl, 6)
        holder.setText(R.id.item_tv_title, item.bookName);
        holder.setText(R.id.tv_desc, item.bookDesc);
        // A fresh DramaHorizontalLabelAdapter and horizontal layout manager are built on every
        // bind that has labels; a null or empty label list sets rv_label gone so it takes no
        // space.
        if (item.coverLabelNameList != null && item.coverLabelNameList!!.size > 0) {
            holder.setVisible(R.id.rv_label, true)
            val rvLabel = holder.getView<RecyclerView>(R.id.rv_label)
            val labelAdapter = DramaHorizontalLabelAdapter()
            rvLabel.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),labelAdapter)
            labelAdapter.setList(item.coverLabelNameList)
        } else {
            holder.setGone(R.id.rv_label, true)
        }
    }
}
