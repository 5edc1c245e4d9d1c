/*
 * Builds a drama browsing screen whose filter rows (category, sort order, state, access type,
 * first letter, subtitle tag) each store one string field and then call getDatas, which sends all
 * current filters to RequestHomeModel.dramaAllList and fills a three-column grid. Loading runs as
 * a chain: lazyLoadData asks for hot search words and the category list. The category result,
 * whether it succeeds or fails, asks for the state list, and a successful state result makes the
 * first grid request. Bottom-navigation events for position 1 can preset the access or category
 * filter from outside the screen.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.StateBean
import com.ixvolix.databinding.FragmentSortLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.DramaClassListAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaStateAzListAdapter
import com.ixvolix.ui.adapter.DramaStateListAdapter
import com.ixvolix.ui.adapter.DramaStateVipListAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class SortFragment : BaseFragment<BaseViewModel, FragmentSortLayoutBinding>(), View.OnClickListener {
    private val dramaVerticalAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }
    private val classListAdapter: DramaClassListAdapter by lazy { DramaClassListAdapter() }
    private val stateNewListAdapter: DramaStateListAdapter by lazy { DramaStateListAdapter() }
    private val stateListAdapter: DramaStateListAdapter by lazy { DramaStateListAdapter() }
    private val stateVipListAdapter: DramaStateVipListAdapter by lazy { DramaStateVipListAdapter() }
    private val stateAzListAdapter: DramaStateAzListAdapter by lazy { DramaStateAzListAdapter() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    /**
     * Category id sent as a filter. It can be set by a category click, by a "hotTag" event, or by
     * the category-list result when no loaded entry matches it.
     */
    var classId = ""
    /**
     * Sort key sent to the list request. Tapping entry 0 ("推荐") gives "playNum" and tapping the
     * other entry gives "updateTime".
     */
    var newState = "playNum"
    /**
     * Holds "" while the prepended "全部" entry (state -1) is selected, otherwise that entry's
     * numeric state as text, e.g. state 3 gives "3".
     */
    var state = ""
    var zimuState = ""    //1：带字幕
    /**
     * Access filter with the same encoding: -1 gives "", and 0, 1 and 2 become "0", "1" and "2".
     */
    var listenPermission = ""
    /**
     * Empty when no letter is selected in the A–Z list.
     */
    var firstLetter = ""
    var azDatas: ArrayList<LimitBean> = arrayListOf()
    /**
     * Replaced by each hot-search result; the search-word click handler indexes into it by
     * position.
     */
    private var hotDatas: ArrayList<HotSearchBean> = arrayListOf()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setContentInsetsAbsolute(0, 0)
        mDatabind.setClick(this)


        mDatabind.rvClass.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            classListAdapter
        )
        // Each filter row uses the same single-select pattern: clear every isChoose, mark the
        // tapped item, redraw, then reload the grid from the first page with current filters.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            classListAdapter.data.forEach {
                it.isChoose = false
            }

            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId

            classListAdapter.notifyDataSetChanged()
            getDatas(true)

            // Scrolling with offset 0 places the chosen category at the start edge of the
            // horizontal row.
            val manager =
                mDatabind.rvClass.layoutManager as LinearLayoutManager
            manager.scrollToPositionWithOffset(position, 0)
            manager.stackFromEnd = false

        }

        mDatabind.rvNewState.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            stateNewListAdapter
        )
        stateNewListAdapter.setOnItemClickListener { adapter, view, position ->
            stateNewListAdapter.data.forEach {
                it.isChoose = false
            }
            stateNewListAdapter.data[position].isChoose = true
            newState = if (position == 0) {
                "playNum"
            } else {
                "updateTime"
            }
            stateNewListAdapter.notifyDataSetChanged()
            getDatas(true)
        }

        // Entry 0 starts selected, which matches the default newState of "playNum".
        val stateNewData = arrayListOf<StateBean>()
        stateNewData.add(StateBean(-1, "推荐", true))
        stateNewData.add(StateBean(0, "最新", false))
        stateNewListAdapter.setList(stateNewData)

        mDatabind.rvState.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            stateListAdapter
        )
        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            stateListAdapter.data.forEach {
                it.isChoose = false
            }

            stateListAdapter.data[position].isChoose =
                true
            // The -1 entry is the "全部" item that the state-list result inserts at index 0, so
            // choosing it removes the state filter.
            state = if (stateListAdapter.data[position].state == -1) {
                ""
            } else {
                stateListAdapter.data[position].state.toString()
            }
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        mDatabind.rvState1.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            stateVipListAdapter
        )
        stateVipListAdapter.setOnItemClickListener { adapter, view, position ->
            stateVipListAdapter.data.forEach {
                it.isChoose = false
            }

            stateVipListAdapter.data[position].isChoose =
                true
            listenPermission = if (stateVipListAdapter.data[position].state == -1) {
                ""
            } else {
                stateVipListAdapter.data[position].state.toString()
            }
            stateVipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        val stateVipData = arrayListOf<StateBean>()
        stateVipData.add(StateBean(-1, "全部", false))
        stateVipData.add(StateBean(0, "免费", false))
        stateVipData.add(StateBean(1, "付费", false))
        stateVipData.add(StateBean(2, "独播", false))
        // If listenPermission is empty, entry 0 ("全部") is marked, once per pass but with the same
        // effect. Otherwise only the entry whose state text equals it is marked, e.g. "2" marks
        // "独播".
        stateVipData.forEach {
            if (listenPermission.isNotEmpty()) {
                if (it.state.toString() == listenPermission) {
                    it.isChoose = true
                }
            } else {
                stateVipData[0].isChoose = true
            }
        }
        stateVipListAdapter.setList(stateVipData)

        mDatabind.rvList.init(
            GridLayoutManager(mActivity, 3),
            dramaVerticalAdapter
        )
        // Opens the detail screen with the tapped drama's dramaId as the "dramaId" extra.
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    mActivity,
                    DramaDetailActivity::class.java
                ).putExtra("dramaId", dramaVerticalAdapter.data[position].dramaId)
            )
        }

        // Clearing first keeps the letters from being added twice if initView runs again on the
        // same fragment instance.
        azDatas.clear()
        azDatas.add(LimitBean("A"))
        azDatas.add(LimitBean("B"))
        azDatas.add(LimitBean("C"))
        azDatas.add(LimitBean("D"))
        azDatas.add(LimitBean("E"))
        azDatas.add(LimitBean("F"))
        azDatas.add(LimitBean("G"))
        azDatas.add(LimitBean("H"))
        azDatas.add(LimitBean("I"))
        azDatas.add(LimitBean("J"))
        azDatas.add(LimitBean("K"))
        azDatas.add(LimitBean("L"))
        azDatas.add(LimitBean("M"))
        azDatas.add(LimitBean("N"))
        azDatas.add(LimitBean("O"))
        azDatas.add(LimitBean("P"))
        azDatas.add(LimitBean("Q"))
        azDatas.add(LimitBean("R"))
        azDatas.add(LimitBean("S"))
        azDatas.add(LimitBean("T"))
        azDatas.add(LimitBean("U"))
        azDatas.add(LimitBean("V"))
        azDatas.add(LimitBean("W"))
        azDatas.add(LimitBean("X"))
        azDatas.add(LimitBean("Y"))
        azDatas.add(LimitBean("Z"))

        mDatabind.rvAz.init(
            LinearLayoutManager(mActivity),
            stateAzListAdapter
        )
        // Tapping the selected letter again deselects it and clears firstLetter. Tapping another
        // letter makes it the only selection. The !! calls throw if choose or name is null.
        stateAzListAdapter.setNbOnItemClickListener { adapter, view, position ->
            if (stateAzListAdapter.data[position].choose!!) {
                stateAzListAdapter.data[position].choose = false
                firstLetter = ""
            } else {
                stateAzListAdapter.data.forEach {
                    it.choose = false
                }
                stateAzListAdapter.data[position].choose = true
                firstLetter = stateAzListAdapter.data[position].name!!
            }
            stateAzListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        stateAzListAdapter.setList(azDatas)

        //热门搜索词
        mDatabind.scSearch.setOnItemClickListener { i, view -> //跳转搜索页面
            startActivity(
                Intent(
                    mActivity,
                    SearchActivity::class.java
                ).putExtra("keyword", hotDatas[i].keyword)
            )
        }

        // Pull-to-refresh passes true and load-more passes false, with the same filters, so paging
        // keeps the current selection.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }

        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }

    }

    /**
     * Starts the loading chain; the grid itself is first requested only after the category and
     * state lists have arrived.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        requestHomeModel.queryHotSearchList()
        requestHomeModel.getDramaClassList()
    }

    override fun createObserver() {
        // Only events for bottom position 1 are handled. "VIP", "SVIP" and "free" select the
        // access entry with state 1, 2 or 0 and set listenPermission to match. "hotTag" resets
        // access to "全部" and takes the category from the event, using "" when it is null.
        eventViewModel.mainBottomPositionEvent.observeInFragment(this, {
            if (it.position == 1) {
                when (it.type) {
                    "VIP" -> {
                        stateVipListAdapter.data.forEach {
                            it.isChoose = it.state == 1
                        }
                        listenPermission = "1"
                        stateVipListAdapter.notifyDataSetChanged()
                        getDatas(true)
                    }
                    "SVIP" -> {
                        stateVipListAdapter.data.forEach {
                            it.isChoose = it.state == 2
                        }
                        listenPermission = "2"
                        stateVipListAdapter.notifyDataSetChanged()
                        getDatas(true)
                    }
                    "free" -> {
                        stateVipListAdapter.data.forEach {
                            it.isChoose = it.state == 0
                        }
                        listenPermission = "0"
                        stateVipListAdapter.notifyDataSetChanged()
                        getDatas(true)
                    }
                    "hotTag" -> {
                        stateVipListAdapter.data.forEach {
                            it.isChoose = it.state == -1
                        }
                        classId = it.classId ?: ""
                        listenPermission = ""
                        stateVipListAdapter.notifyDataSetChanged()
                        getDatas(true)
                        // If the category list has not loaded yet, only classId is stored. The
                        // later category result then selects the matching entry itself.
                        if (classListAdapter.data.isNotEmpty()) {
                            var idx = 0
                            classListAdapter.data.forEachIndexed { i, dramaClass ->
                                dramaClass.isChoose = dramaClass.classId == classId
                                if (dramaClass.classId == classId) {
                                    idx = i
                                }

                            }
                            classListAdapter.notifyDataSetChanged()
                            // idx stays 0 when no category matches, so the row then scrolls to the
                            // start.
                            mDatabind.rvClass.scrollToPosition(idx)
                        }
                    }
                }
            }
        })
        requestHomeModel.queryHotSearchListResult.observe(this, {
            parseState(it, {
                // The list is then replaced by the response list; clear() only empties the old
                // instance, not the incoming one. Hot-word clicks index into the new list.
                if (hotDatas !== it) hotDatas.clear()
                hotDatas = it
                mDatabind.scSearch.setData(hotDatas)
            }, {})
        })
        requestHomeModel.getDramaClassListResult.observe(this, {
            parseState(it, {
                // A "全部" entry is prepended before matching, so server items shift up by one.
                // Example: if classId came from a hotTag event and that class is the server's
                // third item, it ends up at idx 3 and is selected.
                var isMatch = false
                var idx = 0
                it.add(0, DramaClass(className = "全部", isChoose = false))
                (0 until it.size).forEach { i ->
                    if (classId == it[i].classId) {
                        it[i].isChoose = true
                        idx = i
                        isMatch = true
                    }
                }
                // With no match, the first entry becomes selected and its classId is adopted, so
                // the request and the highlighted item agree.
                if (!isMatch) {
                    it[0].isChoose = true
                    classId = it[0].classId
                }

                classListAdapter.setList(it)
                classListAdapter.notifyDataSetChanged()
                mDatabind.rvClass.scrollToPosition(idx)

                // The state list is requested on both success and failure, so a failed category
                // load still leads to the first grid load.
                requestHomeModel.getDramaStateList()
            }, { requestHomeModel.getDramaStateList() })
        })
        requestHomeModel.getDramaStateListResult.observe(this, {
            parseState(it, {
                // "全部" with state -1 is inserted already selected, and the click handler maps -1
                // to an empty filter.
                it.add(0, StateBean(-1, "全部", true))
                stateListAdapter.setList(it)
                stateListAdapter.notifyDataSetChanged()

                // This is the first grid load after start-up and runs only when the state list
                // succeeds.
                getDatas(true)
            }, {})

        })
        // The same observer handles refresh and load-more pages; loadListData receives the result
        // along with the grid adapter and the refresh layout.
        requestHomeModel.dramaAllListResult.observe(this, {
            loadListData(it, dramaVerticalAdapter, mDatabind.refresh)
        })


        eventViewModel.earphone.observeInActivity(mActivity, { })
    }

    /**
     * Arguments are positional. The blank strings are fixed, and the remaining slots carry the
     * current filter fields in the order the request expects, so swapping two of them would send
     * values under the wrong filter.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh,
            "",
            "",
            "",
            state,
            classId,
            "",
            newState,
            "",
            listenPermission,
            firstLetter,
            zimuState,
            30
        )
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_search -> {//搜索
                startActivity(Intent(mActivity, SearchActivity::class.java))
            }
            R.id.iv_class -> {
            }
            // Both views toggle the A–Z list, and the arrow icon changes with its visibility.
            R.id.v1, R.id.v2 -> {//展开A-Z选择
                if (mDatabind.rvAz.isShown) {
                    mDatabind.rvAz.visibility = View.GONE
                    mDatabind.ivArrow.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    mDatabind.rvAz.visibility = View.VISIBLE
                    mDatabind.ivArrow.setImageResource(R.drawable.ic_arrow_down)
                }

            }
            R.id.tv_zimu_tag -> {//字幕
                // Toggles between "" and "1". The tag's fill and text colors show the current
                // state, then the grid reloads from the first page.
                if (zimuState == "") {
                    zimuState = "1"
                    mDatabind.tvZimuTag.setSolid(ContextCompat.getColor(mActivity, R.color.color_ff4374))
                    mDatabind.tvZimuTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                } else {
                    zimuState = ""
                    mDatabind.tvZimuTag.setSolid(ContextCompat.getColor(mActivity, R.color.transparent))
                    mDatabind.tvZimuTag.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_black1))
                }
                getDatas(true)
            }
        }
    }
}
