/*
 * Binds one novel section row of the home feed: a header with icon, title and a "more" label, then
 * a nested RecyclerView filled from item.bookData. item.type picks the layout: 0 gives a 4-column
 * grid and 1 gives a vertical list, and any other type leaves the nested list as it was. Each bind
 * creates fresh adapters, so click listeners capture this row's data, and a tap on a book opens
 * NovelDetailsActivity with that book's bookId. The nested RecyclerView is recycled between rows
 * of both types. For that reason the grid branch adds spacing only when no decoration exists, and
 * the list branch removes grid spacing before switching layout managers.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

import me.hgj.jetpackmvvm.util.LogUtils

class HomeNovelOneDataListProvider : BaseItemProvider<NewHomeNovelListDataBean>() {

    /**
     * Type 0 separates this header-plus-list layout from the ranking provider, which returns 1.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_new_home_fragment_layout

    override fun convert(holder: BaseViewHolder, item: NewHomeNovelListDataBean) {
        GlideUtils.loadImageRound(
            context, holder.getView(R.id.iv_logo), item.icon, 1
        )
        holder.setText(R.id.tv_title, item.title)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        // The label and its trailing arrow share one title comparison. The special title gets its
        // own label and no end drawable, and every other title gets the "more" label with the
        // right-arrow icon.
        tvMore.text = if (item.title == "猜你喜欢") {
            "换一换"
        } else {
            "更多"
        }
        tvMore.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (item.title == "猜你喜欢") null else context.resources.getDrawable(R.mipmap.item_home_right_icon),
            null
        )

        val rvList = holder.getView<RecyclerView>(R.id.rv_list)
        // Both adapters are built on every bind, but only the one that matches item.type is
        // attached to rvList.
        val homeNovelHorizontalAdapter = NovelHorizontalAdapter()
        val homeNovelVerticalAdapter = NovelVerticalAdapter()
        when (item.type) {
            0 -> {
                holder.setGone(R.id.view_height, true)
                rvList.init(
                    GridLayoutManager(context, 4),
                    homeNovelHorizontalAdapter
                )
                // A rebound grid row already carries its spacing, so this check stops a second
                // 12dp gap from stacking up. The decoration is given 4 columns and includeEdge
                // false, to match the grid's span count.
                if (rvList.itemDecorationCount == 0) {
                    rvList.addItemDecoration(
                        GridSpacingItemDecoration(
                            4,
                            DensityUtil.dip2px(context, 12f), false
                        )
                    )
                }
                homeNovelHorizontalAdapter.setList(item.bookData)
                homeNovelHorizontalAdapter.setOnItemClickListener { adapter, view, position ->
                    val radioDramaBean = homeNovelHorizontalAdapter.data[position]
                    LogUtils.debugInfo("radioDramaBean.bookId", radioDramaBean.bookId)
                    context.startActivity(
                        Intent(context, NovelDetailsActivity::class.java).putExtra(
                            "bookId", radioDramaBean.bookId
                        )
                    )
                }
            }
            1 -> {
                holder.setVisible(R.id.view_height, true)
                // The loop walks backwards so that removing index i does not shift the indices it
                // has not reached yet. For example, with two decorations it removes index 1 and
                // then index 0.
                for (i in rvList.itemDecorationCount - 1 downTo 0) {
                    if (rvList.getItemDecorationAt(i) is GridSpacingItemDecoration) {
                        rvList.removeItemDecorationAt(i)
                    }
                }
                // Without the removal above, a row that was previously bound as a grid would keep
                // its grid gaps under the linear layout.
                rvList.init(LinearLayoutManager(context), homeNovelVerticalAdapter)
                val list = item.bookData
                homeNovelVerticalAdapter.setList(list)
                homeNovelVerticalAdapter.setOnItemClickListener { adapter, view, position ->
                    val novelBean = homeNovelVerticalAdapter.data[position]
                    context.startActivity(
                        Intent(context, NovelDetailsActivity::class.java).putExtra(
                            "bookId", novelBean.bookId
                        )
                    )
                }
            }
            else -> {
            }
        }
    }
}
