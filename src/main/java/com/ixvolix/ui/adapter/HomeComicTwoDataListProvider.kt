/*
 * Binds a home-feed block made of a horizontal row of rank tabs above a vertical list of comics
 * for the chosen tab. Each bind creates new adapters for both lists. It fills the lower list from
 * whichever tab is already flagged as chosen. Tapping a tab moves the chosen flag, scrolls that
 * tab to the start and swaps the lower list to that tab's entries. The "more" button opens the
 * rank screen for the chosen tab, and tapping a comic opens its details by dramaId.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.HomeRankList
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.NovelComicPhbActivity

class HomeComicTwoDataListProvider : BaseItemProvider<NewHomeComicListDataBean>() {
    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_new_home_phb_layout
    }

    /**
     * Rank id of the most recently bound or tapped block; it is reset from the chosen tab on
     * every bind and updated on each tab click.
     */
    private var rankId = "1"

    override fun convert(helper: BaseViewHolder, item: NewHomeComicListDataBean) {
        // The chosen tab is looked up when the button is tapped, not when the block is bound, so
        // it follows later tab taps. If no tab is flagged, an empty id is sent.
        helper.getView<SuperTextView>(R.id.tv_more).setOnClickListener {
            context.startActivity(
                Intent(context, NovelComicPhbActivity::class.java).putExtra(
                    "id", item.ranksVos?.find { it.isChoose }?.rankId ?: ""
                ).putExtra("position", 1)
            )
        }
        val adapter = HomePhbListTextAdapter()
        val rvType = helper.getView<RecyclerView>(R.id.rv_type_list)
        val rv = helper.getView<RecyclerView>(R.id.rv_list)
        rvType.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), adapter)
        adapter.setList(item.ranksVos)

        val v2 = ComicVerticalAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item1: HomeRankList = adapter.data[position]
            // A tab is flagged when its rankId equals the tapped tab's rankId, so tabs that share
            // a rankId are all flagged together.
            adapter.data.forEach {
                it.isChoose = it.rankId == item1.rankId
                (rvType.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position,0)
                (rvType.layoutManager as LinearLayoutManager).stackFromEnd = false
            }
            rankId = item1.rankId
            adapter.notifyDataSetChanged()
            // The comic list adapter is reused, so its click handler below resolves rows against
            // this new list.
            v2.setList(item1.dramaInfoVos)
        }

        val chooseParams = item.ranksVos?.find { it.isChoose }
        // When no tab is flagged, rankId becomes empty and the comic list is set with null.
        rankId = chooseParams?.rankId ?: ""
        rv.init(LinearLayoutManager(context), v2)
        v2.setList(chooseParams?.dramaInfoVos)
        // The row is read from v2.data at tap time, so it matches whichever tab's list is
        // currently shown.
        v2.setNbOnItemClickListener { _, _, position ->
            context.startActivity(
                Intent(
                    context, ComicDetailsActivity::class.java
                ).putExtra(
                    "dramaId", v2.data[position].dramaId
                )
            )
        }

    }
}
