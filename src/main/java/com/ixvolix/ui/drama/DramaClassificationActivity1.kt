/*
 * Shows a filterable grid of dramas, with four filter rows for class, state, listen permission and
 * first letter, plus a hot-search ticker. initView reads the starting class and permission from
 * the intent, builds the filter lists and asks for the class list and hot words. createObserver
 * chains the loads: the class result requests the state list, and the state result makes the first
 * page request. Every filter tap rewrites one of the filter fields and reloads from page one
 * through getDatas, whose results fill the grid and end the refresh or load-more state.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.StateBean
import com.ixvolix.databinding.ActivitySortLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.DramaClassListAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaStateAzListAdapter
import com.ixvolix.ui.adapter.DramaStateListAdapter
import com.ixvolix.ui.adapter.DramaStateVipListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class DramaClassificationActivity1 : BaseActivity<BaseViewModel, ActivitySortLayoutBinding>(),
    View.OnClickListener {

    /**
     * Grid adapter for the drama results; tapping a cell opens DramaDetailActivity with that
     * item's dramaId.
     */
    private val dramaVerticalAdapter by lazy { DramaHorizontalAdapter() }


    private val classListAdapter by lazy { DramaClassListAdapter() }
    private val stateListAdapter by lazy { DramaStateListAdapter() }
    private val stateVipListAdapter by lazy { DramaStateVipListAdapter() }
    private val stateAzListAdapter by lazy { DramaStateAzListAdapter() }

    private val requestHomeModel by lazy { RequestHomeModel() }

    /**
     * classId, state, listenPermission and firstLetter hold the current filters, and getDatas
     * sends all four with every page request.
     */
    var classId = ""
    var state = ""
    var listenPermission = ""
    var firstLetter = ""
    var azDatas: ArrayList<LimitBean> = arrayListOf()
    private var hotDatas: ArrayList<HotSearchBean> = arrayListOf()


    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.apply {
            setNavigationOnClickListener {
                finish()
            }
        }
        mDatabind.click = this

        // Both extras are asserted non-null, so starting this screen without classId or
        // listenPermission throws a NullPointerException here.
        classId = intent.getStringExtra("classId")!!
        listenPermission = intent.getStringExtra("listenPermission")!!

        mDatabind.click = this

        mDatabind.rvClass.init(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), classListAdapter, false
        )

        // Single selection: every class is cleared before the tapped one is marked, and the whole
        // list is redrawn.
        classListAdapter.setOnItemClickListener { _, _, position ->
            classListAdapter.data.forEach {
                it.isChoose = false
            }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            getDatas(true)
            // Scrolls the tapped class to the start of the horizontal row with zero offset.
            val layoutManager = mDatabind.rvClass.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
            layoutManager.stackFromEnd = false
        }

        mDatabind.rvState.init(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), stateListAdapter, false
        )

        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            stateListAdapter.data.forEach {
                it.isChoose = false
            }
            stateListAdapter.data[position].isChoose = true
            // The -1 entry sends an empty state, and any other entry sends its number as text.
            state =
                if (stateListAdapter.data[position].state == -1) "" else stateListAdapter.data[position].state.toString()
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }


        mDatabind.rvState1.init(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), stateVipListAdapter, false
        )

        stateVipListAdapter.setOnItemClickListener { adapter, view, position ->
            stateVipListAdapter.data.forEach {
                it.isChoose = false
            }
            stateVipListAdapter.data[position].isChoose = true
            listenPermission =
                if (stateVipListAdapter.data[position].state == -1) "" else stateVipListAdapter.data[position].state.toString()
            stateVipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }

        // Entries for the listen-permission row, which are built locally rather than fetched.
        val data = arrayListOf<StateBean>()
        data.add(StateBean(-1, "全部", false))
        data.add(StateBean(0, "免费", false))
        data.add(StateBean(1, "VIP", false))
        data.add(StateBean(2, "SVIP", false))

        // Preselects the entry whose number matches the intent's listenPermission, so "1" marks
        // the VIP entry. An empty value marks the first entry. A value matching no entry leaves
        // nothing marked.
        data.forEach {
            if (listenPermission.isNotEmpty()) {
                if (it.state.toString() == listenPermission) {
                    it.isChoose = true
                }
            } else {
                data[0].isChoose = true
            }
        }
        stateVipListAdapter.setList(data)

        mDatabind.rvList.init(GridLayoutManager(this, 3), dramaVerticalAdapter, false)
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    DramaDetailActivity::class.java
                ).putExtra("dramaId", dramaVerticalAdapter.data[position].dramaId)
            )
        }
        // The letter rail always holds the 26 letters A to Z in order, each as a LimitBean name.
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

        mDatabind.rvAz.init(LinearLayoutManager(this), stateAzListAdapter, false)

        // Tapping the selected letter again clears the first-letter filter
        stateAzListAdapter.setNbOnItemClickListener { adapter, view, i ->
            if (stateAzListAdapter.data[i].choose!!) {
                stateAzListAdapter.data[i].choose = false
                firstLetter = ""
            } else {
                // Single selection: clears any other letter before marking this one, and
                // firstLetter takes its name.
                stateAzListAdapter.data.forEach {
                    it.choose = false
                }
                stateAzListAdapter.data[i].choose = true
                firstLetter = stateAzListAdapter.data[i].name!!
            }
            stateAzListAdapter.notifyDataSetChanged()
            getDatas(true)
        }

        stateAzListAdapter.setList(azDatas)

        // The index refers to hotDatas, which the hot-search observer replaces whenever a result
        // arrives.
        mDatabind.scSearch.setOnItemClickListener { i, view ->
            startActivity(
                Intent(this, SearchActivity::class.java).putExtra("keyword", hotDatas[i].keyword))
        }
        // Pull-to-refresh reloads page one, and load-more asks for the next page with the same
        // filters.
        mDatabind.refresh.setOnRefreshListener { getDatas(true) }
        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
        //剧集分类
        requestHomeModel.getDramaClassList()
        //热词
        requestHomeModel.queryHotSearchList()

    }

    /**
     * Sends the current filter fields with a page size of 30. A true argument asks for a refreshed
     * first page, and false asks for the next page.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            isRefresh = reffresh,classId = classId, state = state, listenPermission = listenPermission,
            firstLetter = firstLetter, pageSize = 30,
        )
    }

    override fun createObserver() {
        //热词
        requestHomeModel.queryHotSearchListResult.observe(this) {
            parseState(it, { data ->
                hotDatas.clear()
                hotDatas = data
                mDatabind.scSearch.setData(hotDatas)
            }, {})
        }
        //剧集分类列表
        requestHomeModel.getDramaClassListResult.observe(this) {
            // The class list arrives without an overall entry, so one is put at index 0 before the
            // selection is matched.
            parseState(it, { data ->

                data.add(
                    0,
                    DramaClass(
                        className = "全部", isChoose = false
                    )
                )

                // Marks the class equal to classId and remembers its index for scrolling. If none
                // matches, the first entry is marked, classId takes that entry's classId, and p
                // stays 0.
                var isP = false
                var p = 0
                for (index in 0 until data.size) {
                    if (classId == data[index].classId) {
                        data[index].isChoose = true
                        isP = true
                        p = index
                    }
                }
                if (!isP) {
                    data[0].isChoose = true
                    classId = data[0].classId
                }
                classListAdapter.setList(data)
                classListAdapter.notifyDataSetChanged()

                // Brings the preselected class into view in the horizontal row.
                mDatabind.rvClass.scrollToPosition(p)
                //剧集状态
                requestHomeModel.getDramaStateList()
            }, {
                // The state list is requested on failure as well as on success, so the chain still
                // reaches the first drama load.
                requestHomeModel.getDramaStateList()
            })
        }
        requestHomeModel.getDramaStateListResult.observe(this) {
            parseState(it, { data ->
                data.add(0, StateBean(-1, "全部", true))
                stateListAdapter.setList(data)
                stateListAdapter.notifyDataSetChanged()
                // The first drama page is requested only here, after the state list is shown, so
                // every filter row is filled before results load.
                getDatas(true)
            }, {})
        }
        requestHomeModel.dramaAllListResult.observe(this) {
            // Places the page into the grid adapter and closes the refresh layout's refresh or
            // load-more state.
            loadListData(it, dramaVerticalAdapter, mDatabind.refresh)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> startActivity(
                Intent(this, SearchActivity::class.java)
            )

            // Both views toggle the letter rail. isShown is false while the rail or any of its
            // ancestors is hidden, so the rail is then made visible and the arrow icon is swapped
            // to match.
            R.id.v1, R.id.v2 -> {
                if (mDatabind.rvAz.isShown) {
                    mDatabind.rvAz.visibility = View.GONE
                    mDatabind.ivArrow.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    mDatabind.rvAz.visibility = View.VISIBLE
                    mDatabind.ivArrow.setImageResource(R.drawable.ic_arrow_down)
                }

            }
        }
    }

    override fun initData() {

    }


}
