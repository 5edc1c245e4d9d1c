/*
 * Adapter for the home-feed sections. Each row shows an icon, a title, a "more" action and a
 * nested list whose layout depends on item.type: 0 is a three-column grid with spacing, 1 is a
 * vertical list and 2 is a three-row horizontal grid. Tapping an entry in any nested list opens
 * DramaDetailActivity with that entry's dramaId. Row views are recycled across types, so each
 * branch resets the parts another type may have changed: the spacing decoration and the visibility
 * of view_height.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.utils.GlideUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil

class HomeNewFragmentAdapter :
    BaseQuickAdapter<NewHomeListDataBean, BaseViewHolder>(R.layout.item_new_home_fragment_layout) {

    init {
        // Taps on tv_more reach the host's item-child click listener; this adapter sets no handler
        // of its own for them.
        addChildClickViewIds(R.id.tv_more)
    }

    override fun convert(holder: BaseViewHolder, item: NewHomeListDataBean) {
        GlideUtils.loadImageRound(context, holder.getView<ImageView>(R.id.iv_logo), item.icon, 1)
        holder.setText(R.id.tv_title, item.title)
        holder.getView<TextView>(R.id.tv_more).apply {
            // Only the section titled "猜你喜欢" shows the "换一换" label with no arrow; every other
            // section shows "更多" with the right-arrow drawable.
            text = if (item.title == "猜你喜欢") "换一换" else "更多"
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (item.title == "猜你喜欢") null else this@HomeNewFragmentAdapter.context.resources.getDrawable(R.mipmap.item_home_right_icon),
                null
            )
        }
        val rv = holder.getView<RecyclerView>(R.id.rv_list)

        // All three nested adapters are created on every bind, but only the one matching item.type
        // is attached.
        val v1 = DramaHorizontalAdapter()
        val v2 = DramaVerticalAdapter1()
        val v3 = DramaVerticalAdapter3()
        // Types other than 0, 1 and 2 configure nothing, so the nested list keeps whatever setup
        // the recycled row last held.
        when (item.type) {
            0 -> {
                holder.setGone(R.id.view_height, true)
                rv.init(GridLayoutManager(context, 3), v1)
                // This check keeps rebinds from stacking spacing decorations, which works because
                // types 1 and 2 strip the decoration again. If any other decoration is already
                // present, no spacing is added. The gap is 8dp converted to pixels, for example
                // 16px at density 2, and the final false leaves the outer edges without spacing.
                if (rv.itemDecorationCount == 0) {
                    rv.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            DensityUtil.dip2px(context, 8F),
                            false
                        )
                    )
                }
                v1.setList(item.data)

                v1.setNbOnItemClickListener { _, _, position ->
                    context.startActivity(
                        Intent(
                            context, DramaDetailActivity::class.java
                        ).putExtra(
                            "dramaId", v1.data[position].dramaId
                        )
                    )
                }
            }

            1 -> {
                holder.setVisible(R.id.view_height, true)
                rv.init(LinearLayoutManager(context), v2)
                // The loop walks backwards so that removing one decoration does not shift the
                // index of any decoration not yet checked. For example, with decorations at 0 and
                // 1, index 1 is removed first and index 0 is still valid.
                for (i in rv.itemDecorationCount - 1 downTo 0) if (rv.getItemDecorationAt(i) is GridSpacingItemDecoration) rv.removeItemDecorationAt(i)
                v2.setList(item.data)
                v2.setNbOnItemClickListener { _, _, position ->
                    context.startActivity(
                        Intent(
                            context, DramaDetailActivity::class.java
                        ).putExtra(
                            "dramaId", v2.data[position].dramaId
                        )
                    )
                }
            }

            2 -> {
                holder.setGone(R.id.view_height, true)
                // With three horizontal spans, entries fill three rows and the grid scrolls
                // sideways.
                rv.init(GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false), v3)
                for (i in rv.itemDecorationCount - 1 downTo 0) if (rv.getItemDecorationAt(i) is GridSpacingItemDecoration) rv.removeItemDecorationAt(i)
                v3.setList(item.data)
                v3.setNbOnItemClickListener { _, _, position ->
                    context.startActivity(
                        Intent(
                            context, DramaDetailActivity::class.java
                        ).putExtra(
                            "dramaId", v3.data[position].dramaId
                        )
                    )
                }
            }
        }
    }
}
