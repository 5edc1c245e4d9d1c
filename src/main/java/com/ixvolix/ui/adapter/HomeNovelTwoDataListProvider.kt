/*
 * Binds a ranking section: a horizontal tab strip of rank lists from item.ranksVos, with a
 * vertical list of the selected rank's books below it. The selection lives in each HomeRankList's
 * isChoose flag. Binding picks the first flagged entry to fill the book list, and a tab tap
 * rewrites every flag and swaps the list contents. Because the flags sit on the item's own beans,
 * a chosen tab survives rebinding of the row. The more button and book taps start
 * NovelComicPhbActivity and NovelDetailsActivity respectively.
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
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ui.comic.NovelComicPhbActivity
import com.ixvolix.ui.novel.NovelDetailsActivity

class HomeNovelTwoDataListProvider : BaseItemProvider<NewHomeNovelListDataBean>() {

    /**
     * Type 1 separates this ranking layout from the header-plus-list providers, which return 0.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_new_home_phb_layout

    /**
     * Last selected rank id across rows; overwritten on every bind and tab tap.
     */
    private var rankId: String = "1"

    override fun convert(helper: BaseViewHolder, item: NewHomeNovelListDataBean) {
        val tvMore = helper.getView<SuperTextView>(R.id.tv_more)
        // The listener reads this row's chosen tab when tapped, not when bound, so it follows
        // the latest selection.
        tvMore.setOnClickListener {
            context.startActivity(
                Intent(context, NovelComicPhbActivity::class.java)
                    .putExtra("id", item.ranksVos?.firstOrNull { it.isChoose }?.rankId ?: "")
                    .putExtra("position", 0)
            )
        }

        val homePhbListTextAdapter = HomePhbListTextAdapter()
        val rvTypeList = helper.getView<RecyclerView>(R.id.rv_type_list)
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        rvTypeList.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            homePhbListTextAdapter
        )

        val list = item.ranksVos
        homePhbListTextAdapter.setList(list)

        // The book adapter is created before the tab listener is registered, so the listener can
        // refill it when a tab is tapped.
        val homeNovelVerticalAdapter = NovelVerticalAdapter()

        homePhbListTextAdapter.setOnItemClickListener { adapter, view, position ->
            val homeRankList = homePhbListTextAdapter.data[position]
            for (bean in homePhbListTextAdapter.data) {
                // Only the beans whose rankId equals the tapped one end up flagged. Duplicate
                // rankIds would flag every match.
                bean.isChoose = bean.rankId == homeRankList.rankId
                val linearLayoutManager: LinearLayoutManager =
                    rvTypeList.layoutManager as LinearLayoutManager
                // Offset 0 brings the tapped tab to the leading edge of the strip.
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
                linearLayoutManager.stackFromEnd = false
            }
            rankId = homeRankList.rankId
            // A full refresh lets both the previously chosen tab and the newly chosen tab redraw
            // their state.
            homePhbListTextAdapter.notifyDataSetChanged()
            homeNovelVerticalAdapter.setList(homeRankList.bookVos)
        }

        var chooseRankList: HomeRankList? = null

        // The first flagged entry wins. If no entry is flagged, or ranksVos is null,
        // chooseRankList stays null and no rank's books are shown.
        item.ranksVos?.let {
            for (bean in it) {
                if (bean.isChoose) {
                    chooseRankList = bean
                    break
                }
            }
        }
        rankId = chooseRankList?.rankId ?: ""

        rvList.init(LinearLayoutManager(context), homeNovelVerticalAdapter)
        homeNovelVerticalAdapter.setList(chooseRankList?.bookVos)

        // position indexes whatever book list was set most recently, either the initial rank's
        // list or the last tapped tab's list.
        homeNovelVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            val novelBean = homeNovelVerticalAdapter.data[position]
            context.startActivity(
                Intent(
                    context, NovelDetailsActivity::class.java
                ).putExtra(
                    "bookId", novelBean.bookId
                )
            )
        }
    }
}
