/*
 * Renders one home-page comic section: a header with icon, title and a more control, plus a nested
 * RecyclerView whose layout depends on item.type. Type 0 is a three-column grid, type 1 a vertical
 * list and type 2 a three-row horizontal grid paged by a PagerSnapHelper. The nested RecyclerView
 * is recycled across sections of different types, so each branch first removes the fling listener
 * and any decorations that another branch may have left. Each branch opens ComicDetailsActivity
 * with the dramaId of the tapped entry.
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
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

class HomeComicOneDataListProvider :BaseItemProvider<NewHomeComicListDataBean>() {
    override fun convert(holder: BaseViewHolder, item: NewHomeComicListDataBean) {
        GlideUtils.loadImageRound(context,holder.getView(R.id.iv_logo),item.icon,1)
        holder.setText(R.id.tv_title,item.title)

        holder.getView<TextView>(R.id.tv_more).apply {
            // A section whose title equals this literal gets different text and no trailing arrow.
            // Every other section shows the right-arrow drawable.
            this.text=if (item.title=="猜你喜欢")"换一换" else "更多"
            this.setCompoundDrawablesWithIntrinsicBounds(null,null,if (item.title=="猜你喜欢")null else this@HomeComicOneDataListProvider.context.resources.getDrawable(R.mipmap.item_home_right_icon),null)
        }
        val rc = holder.getView<RecyclerView>(R.id.rv_list)
        // New adapters are created on each bind, so data and click listeners from a previous bind
        // are not carried over. Only the adapter that matches item.type is attached.
        val adapter2 = ComicHorizontalAdapter()
        val adapter3 = ComicVerticalAdapter()
        val adapter4 = DramaVerticalAdapter3()
        when(item.type){
            0->{
                holder.setGone(R.id.view_height,true)
                rc.init(GridLayoutManager(context,3), adapter2)
                // A pager snap helper left from a type-2 bind snaps through both of these listeners.
                rc.onFlingListener = null
                rc.clearOnScrollListeners()
                // The spacing is added only when no decoration exists, so rebinding a type-0
                // section does not stack offsets. The value of 12 dp is converted to pixels, and
                // false leaves the outer edges without spacing.
                if (rc.itemDecorationCount==0){
                    rc.addItemDecoration(GridSpacingItemDecoration(3,DensityUtil.dip2px(context,12f),false))
                }
                adapter2.setList(item.data)
                adapter2.setNbOnItemClickListener { a, v, p ->
                    val bean = adapter2.data[p]
                    context.startActivity(
                        Intent(
                            context,
                            ComicDetailsActivity::class.java
                        ).putExtra("dramaId", bean.dramaId)
                    )
                }
            }
            1 -> {
                // Only the list layout shows the spacer view; types 0 and 2 hide it with gone.
                holder.setVisible(R.id.view_height,true)
                rc.init(LinearLayoutManager(context), adapter3)
                rc.onFlingListener = null
                rc.clearOnScrollListeners()
                // This removes the grid spacing a type-0 bind may have added, which would
                // otherwise offset the list rows.
                while (rc.itemDecorationCount > 0) rc.removeItemDecorationAt(0)
                adapter3.setList(item.data)
                adapter3.setNbOnItemClickListener { a, v, p ->
                    val bean = adapter3.data[p]
                    context.startActivity(
                        Intent(
                            context,
                            ComicDetailsActivity::class.java
                        ).putExtra("dramaId", bean.dramaId)
                    )
                }
            }
            2 -> {
                holder.setGone(R.id.view_height,true)
                // With a span count of 3 and horizontal orientation, items fill three rows that
                // scroll sideways.
                rc.init(GridLayoutManager(context,3,RecyclerView.HORIZONTAL,false), adapter4)
                while (rc.itemDecorationCount > 0) rc.removeItemDecorationAt(0)
                val mLinearSnapHelper = PagerSnapHelper()
                // SnapHelper.attachToRecyclerView throws if an onFlingListener is already set, so
                // the helper from an earlier type-2 bind must be detached first.
                rc.onFlingListener = null
                mLinearSnapHelper.attachToRecyclerView(rc)
                adapter4.setList(item.data)
                adapter4.setNbOnItemClickListener { a, v, p ->
                    val bean = adapter4.data[p]
                    context.startActivity(
                        Intent(
                            context,
                            ComicDetailsActivity::class.java
                        ).putExtra("dramaId", bean.dramaId)
                    )
                }
            }
        }
    }

    /**
     * The owning multi-type adapter must map items to view type 0 to reach this provider.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_new_home_fragment_layout
    }

}
