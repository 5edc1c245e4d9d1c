/*
 * Shows a three-column grid of comics under a header with three single-choice filter rows:
 * category, access tier and state. The grid reloads whenever a filter changes. Loading runs as a
 * chain: initView asks the view model for the category list, that result's observer fills the
 * category and tier rows and asks for the state list, and the state result's observer fills the
 * state row and triggers the first grid load. The chosen filters live in three string fields that
 * getDatas reads on every request.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.HomeClassificationComicHeadLayoutBinding
import com.ixvolix.databinding.HomeRecvclerviewListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.ComicClassAdapter
import com.ixvolix.ui.adapter.ComicListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.view.GridSpacingItemDecoration
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.ext.parseState

class HomeClassComicFragment :
    BaseFragment<RequestHomeModel, HomeRecvclerviewListLayoutBinding>() {

    /**
     * Inflated at the start of initView, and it must exist before the header is attached and its
     * rows are set up, or the lateinit access throws.
     */
    private lateinit var homeClassificationComicHeaderLayoutBinding: HomeClassificationComicHeadLayoutBinding
    private val classListAdapter: ComicClassAdapter by lazy { ComicClassAdapter() }
    private val vipListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }
    private val stateListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }
    private val comicListAdapter: ComicListAdapter by lazy { ComicListAdapter() }

    /**
     * Fixed access-tier choices, where the first entry's empty classId stands for no tier filter
     * and matches the empty default of listenPermission.
     */
    val vipList = arrayListOf(
        DramaClass("", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false)
    )
    /**
     * The current filter values that getDatas sends, all starting empty until the user taps a
     * filter.
     */
    private var listenPermission = ""
    private var classId = ""
    private var state = ""

    override fun initView(savedInstanceState: Bundle?) {
        homeClassificationComicHeaderLayoutBinding =
            HomeClassificationComicHeadLayoutBinding.inflate(layoutInflater)
        // Three columns, which matches the span count given to the spacing decoration below, so
        // the two numbers must change together.
        mDatabind.rvList.layoutManager = GridLayoutManager(mActivity, 3)
        mDatabind.rvList.adapter = comicListAdapter
        // Keeps the filter header visible while the empty layout is shown, so the user can still
        // change filters after an empty result.
        comicListAdapter.headerWithEmptyEnable = true
        comicListAdapter.addHeaderView(homeClassificationComicHeaderLayoutBinding.root)
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mActivity, 12.0F),
                true
            )
        )
        // Since listenPermission is still empty here, only the first tier entry ends up chosen.
        for (data in vipList) {
            data.isChoose = data.classId == listenPermission
        }
        // Each lazy block is read through value at once, so each filter row gets its own wrapping,
        // left-aligned flex layout manager, created right here.
        homeClassificationComicHeaderLayoutBinding.rvClass.init(
            lazy {
                FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    flexWrap = FlexWrap.WRAP
                }
            }.value, classListAdapter
        )
        homeClassificationComicHeaderLayoutBinding.rvVip.init(
            lazy {
                FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    flexWrap = FlexWrap.WRAP
                }
            }.value, vipListAdapter
        )
        homeClassificationComicHeaderLayoutBinding.rvNewState.init(
            lazy {
                FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    flexWrap = FlexWrap.WRAP
                }
            }.value, stateListAdapter
        )
        // Every filter row is single choice: clear all flags, mark the tapped item, copy its
        // classId into the matching filter field, redraw the row and reload from the first page.
        classListAdapter.setOnItemClickListener { _, _, position ->
            classListAdapter.data.forEach { it.isChoose = false }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        stateListAdapter.setOnItemClickListener { _, _, position ->
            stateListAdapter.data.forEach { it.isChoose = false }
            stateListAdapter.data[position].isChoose = true
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        // Follows the same single-choice pattern as the category row, with the tapped tier's
        // classId stored in listenPermission.
        vipListAdapter.setOnItemClickListener { _, _, position ->
            vipListAdapter.data.forEach { it.isChoose = false }
            vipListAdapter.data[position].isChoose = true
            listenPermission =
                if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        // Opens the detail screen and passes the tapped comic's dramaId as the "dramaId" extra.
        comicListAdapter.setOnItemClickListener { _, _, position ->
            val bean = comicListAdapter.data[position]
            val intent = Intent(mActivity, ComicDetailsActivity::class.java)
            intent.putExtra("dramaId", bean.dramaId)
            startActivity(intent)
        }
        // Pull-to-refresh and load-more both go through getDatas, where true asks for a fresh
        // first page and false for the next page; the result observer branches on isRefresh to
        // match.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        comicListAdapter.loadMoreModule.setOnLoadMoreListener {
            getDatas(false)
        }
        // Starts the loading chain, and the grid itself is only requested once the state list
        // result arrives in createObserver.
        mViewModel.getDramaClassList(1)
    }

    /**
     * Only state, classId and listenPermission vary between calls, because every other argument is
     * fixed, so these three fields alone decide which comics are loaded.
     */
    fun getDatas(reffresh: Boolean) {
        mViewModel.dramaAllList(
            reffresh,
            "",
            "",
            "",
            state,
            classId,
            "",
            "",
            "",
            listenPermission,
            "",
            "",
            30,
            false,
            "",
            "",
            "",
            "",
            "1",
            ""
        )
    }

    override fun createObserver() {
        // On success the list gets a new leading entry marked chosen. On failure the category row
        // stays empty, but both paths still fill the tier row and request the state list, so the
        // grid load is not skipped.
        mViewModel.getDramaClassListResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                list.add(0, DramaClass(className = "全部", isChoose = false))
                list[0].isChoose = true
                classListAdapter.setList(list)
                vipListAdapter.setList(vipList)
                mViewModel.getDramaStateList()
            }, {
                vipListAdapter.setList(vipList)
                mViewModel.getDramaStateList()
            })
        }
        // Builds a new list with a chosen leading entry, then one entry per state whose classId is
        // the state number as text, which a tap copies into the state filter. Both outcomes end
        // with the first grid load.
        mViewModel.getDramaStateListResult.observe(this) { resultState ->
            parseState(resultState, { list ->
                val dcList = ArrayList<DramaClass>()
                dcList.add(
                    0, DramaClass(
                        className = "全部", isChoose = true
                    )
                )
                list.forEach {
                    dcList.add(DramaClass(it.state.toString(), it.name, isChoose = false))
                }
                stateListAdapter.setList(dcList)
                getDatas(true)
            }, {
                getDatas(true)
            })
        }
        // On refresh it stops the spinner, sets the empty layout when the page is empty and
        // replaces all items. Otherwise it appends the page and tells the load-more module whether
        // more pages remain, so loading stops after the last one.
        mViewModel.dramaAllListResult.observe(this) { state ->
            if (state.isRefresh) {
                mDatabind.refresh.isRefreshing = false
                if (state.listData.isEmpty()) {
                    comicListAdapter.setEmptyView(R.layout.empty_layout);
                }
                comicListAdapter.setList(state.listData)
            } else {
                comicListAdapter.addData(state.listData)
                if (!state.hasMore) {
                    comicListAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    comicListAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }


}
