/*
 * Binds one drama section row of the home feed with the same header logic as the novel row, then
 * shows item.data in one of three layouts chosen by item.type. Type 0 is a 3-column grid, 1 is a
 * vertical list, and 2 is a 3-row horizontal grid that pages with a PagerSnapHelper. The nested
 * RecyclerView is recycled across types, so each bind first strips every item decoration and
 * detaches any snap helper kept in the view's tag under R.id.rv_list. Only then does the selected
 * branch configure the view. The paged branch stores its new helper in that tag, and a tap on any
 * layout opens DramaDetailActivity with the item's dramaId.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

class HomeOneDataListProvider : BaseItemProvider<NewHomeListDataBean>() {

    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_new_home_fragment_layout

    override fun convert(holder: BaseViewHolder, item: NewHomeListDataBean) {
        GlideUtils.loadImageRound(
            context, holder.getView(R.id.iv_logo), item.icon, 1
        )
        holder.setText(R.id.tv_title, item.title)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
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
        val dramaHorizontalAdapter = DramaHorizontalAdapter()
        val dramaVerticalAdapter1 = DramaVerticalAdapter1()
        val dramaVerticalAdapter3 = DramaVerticalAdapter3()
        // Decorations are always removed at index 0 until none remain, because each removal shifts
        // the rest down. The next line detaches a helper left by a paged bind, so a grid or list
        // bind does not keep snapping.
        while (rvList.itemDecorationCount > 0) rvList.removeItemDecorationAt(0)
        (rvList.getTag(R.id.rv_list) as? PagerSnapHelper)?.attachToRecyclerView(null)
        when (item.type) {
            0 -> {
                holder.setGone(R.id.view_height, true)
                rvList.init(
                    GridLayoutManager(context, 3),
                    dramaHorizontalAdapter
                )
                if (rvList.itemDecorationCount == 0) {
                    // Three columns with 8dp gaps and includeEdge false, to match the 3-span grid
                    // above.
                    rvList.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            DensityUtil.dip2px(context, 8f), false
                        )
                    )
                }
                dramaHorizontalAdapter.setList(item.data)
                dramaHorizontalAdapter.setNbOnItemClickListener { adapter, view, position ->
                    val radioDramaBean = dramaHorizontalAdapter.data[position]
                    context.startActivity(
                        Intent(context, DramaDetailActivity::class.java).putExtra(
                            "dramaId", radioDramaBean.dramaId
                        )
                    )
                }
            }
            1 -> {
                holder.setVisible(R.id.view_height, true)
                // The list gets no decoration, because any spacing was already cleared at the top
                // of the bind.
                rvList.init(LinearLayoutManager(context), dramaVerticalAdapter1)
                val list = item.data
                dramaVerticalAdapter1.setList(list)
                dramaVerticalAdapter1.setNbOnItemClickListener { adapter, view, position ->
                    val radioDramaBean = dramaVerticalAdapter1.data[position]
                    context.startActivity(
                        Intent(
                            context, DramaDetailActivity::class.java
                        ).putExtra(
                            "dramaId", radioDramaBean.dramaId
                        )
                    )
                }
            }
            2 -> {
                holder.setGone(R.id.view_height, true)
                // A horizontal span of 3 means three rows that fill column by column, so 9 items
                // form 3 columns of 3.
                rvList.init(
                    GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false),
                    dramaVerticalAdapter3
                )
                val pagerSnapHelper =
                    PagerSnapHelper()//创建对象
                //调用方法将指定RecyclerView绑定到 PagerSnapHelper中
                rvList.onFlingListener = null
                pagerSnapHelper.attachToRecyclerView(rvList)
                // The helper is kept on the view so the reset at the start of the next bind can
                // detach it.
                rvList.setTag(R.id.rv_list, pagerSnapHelper)
                // As in the other branches, position in the click handler below maps straight into
                // item.data.
                dramaVerticalAdapter3.setList(item.data)
                dramaVerticalAdapter3.setNbOnItemClickListener { adapter, view, position ->
                    val radioDramaBean = dramaVerticalAdapter3.data[position]
                    context.startActivity(
                        Intent(
                            context, DramaDetailActivity::class.java
                        ).putExtra(
                            "dramaId", radioDramaBean.dramaId
                        )
                    )
                }
            }
            else -> {
            }
        }
    }
}
