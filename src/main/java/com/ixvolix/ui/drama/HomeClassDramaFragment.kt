/*
 * Shows a three-column grid of dramas under a header of filter rows, and reloads the grid whenever
 * a filter changes. The current filter choices live in fields: labelIds, state, newState and
 * listenPermission. Each row's click handler marks one chip as chosen, rewrites its field and
 * calls getDatas(true), which sends every field to RequestHomeModel.dramaAllList. Loading runs as
 * a chain: initView requests the label list, that observer fills the sort, order and permission
 * rows and asks for states, and the state observer fills its row and fires the first drama load.
 * dramaAllListResult then either replaces the grid on refresh or appends a page for load-more.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.HomeClassDramaHeadLayoutBinding
import com.ixvolix.databinding.HomeRecvclerviewListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.ui.adapter.SortFragmentTopAdapter
import com.ixvolix.view.GridSpacingItemDecoration
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class HomeClassDramaFragment:BaseFragment<BaseViewModel,HomeRecvclerviewListLayoutBinding>(),
    View.OnClickListener
{

    // Inflated at the start of initView; being lateinit, any use before that throws.
    private lateinit var homeClassDramaHeadLayoutBinding: HomeClassDramaHeadLayoutBinding

    override fun initView(savedInstanceState: Bundle?) {
        homeClassDramaHeadLayoutBinding =
            HomeClassDramaHeadLayoutBinding.inflate(layoutInflater)
        // Routes the header's data-bound clicks to onClick, where both search views open
        // SearchActivity.
        homeClassDramaHeadLayoutBinding!!.click = this

        mDatabind.rvList.init(GridLayoutManager(mActivity,3), dramaVerticalAdapter)
        // Keeps the header shown next to the empty view, so the filters stay usable when a filter
        // yields no dramas.
        dramaVerticalAdapter.headerWithEmptyEnable = true
        mDatabind.rvList.adapter=dramaVerticalAdapter
        dramaVerticalAdapter.addHeaderView(homeClassDramaHeadLayoutBinding.root)

        // Spacing for the three grid columns, with 12dp converted to pixels for this screen.
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3, DensityUtil.dip2px(mActivity, 12f), true
            )
        )

        // Preselects the permission chip that matches listenPermission. While the field is still
        // empty, index 0 (全部) is chosen; with listenPermission "1", the VIP entry would be chosen
        // instead.
        vipList.forEachIndexed { index, dramaClass ->
            if (listenPermission == "") {
                dramaClass.isChoose = index == 0
            } else {
                dramaClass.isChoose = dramaClass?.classId == listenPermission
            }
        }
        homeClassDramaHeadLayoutBinding.rvClass.init(
            LinearLayoutManager(mActivity),
            sortFragmentTopAdapter
        )
        // Each Flexbox row gets its own manager, because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView. ROW with WRAP lays chips left to right and breaks
        // them onto new lines.
        val newStateFoxLayoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassDramaHeadLayoutBinding.rvNewState.init(
            newStateFoxLayoutManager,//layoutManager
            newStateListAdapter//adapter
        )
        val stateFoxLayoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassDramaHeadLayoutBinding.rvState.init(stateFoxLayoutManager, stateListAdapter)
        val vipFoxLayoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassDramaHeadLayoutBinding.rvVip.init(vipFoxLayoutManager, vipListAdapter)
        homeClassDramaHeadLayoutBinding.rvType.init(GridLayoutManager(mActivity, 5), typeListAdapter)
        homeClassDramaHeadLayoutBinding.rvType.addItemDecoration(
            com.luck.picture.lib.decoration.GridSpacingItemDecoration(5, DensityUtil.dip2px(mActivity, 6f), false)
        )
        //刷新控件数据
        sortFragmentTopAdapter.sortCallBack = { chooses: ArrayList<String> ->
            labelIds = ""
            chooses.forEach { item ->
                var reName = item
                // Rebuilds labelIds as the chosen ids joined by commas. For example, chooses ["3",
                // "7", "9"] gives "3,7,9"; the empty check keeps a comma off the front of the
                // first id.
                if (labelIds != "") {
                    reName = "$labelIds,$reName"
                }
                labelIds = reName
            }
            getDatas(true)
        }
        // Opens the detail screen for the tapped drama, passing its dramaId under the "dramaId"
        // extra.
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(mActivity, DramaDetailActivity::class.java)
                    .putExtra(
                        "dramaId",
                        dramaVerticalAdapter.data[position].dramaId
                    )
            )
        }

        // Pull-to-refresh reloads with the current filters; the refresh indicator is cleared in
        // the dramaAllListResult observer.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        // Load-more asks for the next page; the observer appends it and then ends or completes the
        // load-more state.
        dramaVerticalAdapter.loadMoreModule.setOnLoadMoreListener { getDatas(false) }

        // Starts the loading chain; its result observer in createObserver fills the filter rows
        // and leads to the first drama request.
        requestHomeModel.getLabelClassList()
        // Single-choice selection: clear every flag, mark the tapped item, store its classId and
        // redraw the whole row before reloading.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            classListAdapter.data.forEach {
                it.isChoose = false
            }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        newStateListAdapter.setOnItemClickListener { adapter, view, position ->
            newStateListAdapter.data.forEach {
                it.isChoose = false
            }
            newStateListAdapter.data[position].isChoose = true
            // Maps the order chip to a sort column. "-1" (热度) and any other id, such as "1" (人气),
            // give "playNum"; only "0" (最新) gives "createTime".
            newState = if (newStateListAdapter.data[position].classId == "-1") {
                "playNum"
            } else if (newStateListAdapter.data[position].classId == "0") {
                "createTime"
            }else{
                "playNum"
            }
            newStateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            stateListAdapter.data.forEach {
                it.isChoose = false
            }

            stateListAdapter.data[position].isChoose = true
            // The chip's classId is the server state turned into text by the state-list observer,
            // and it goes straight into getDatas as state.
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        vipListAdapter.setOnItemClickListener { adapter, view, position ->
            vipListAdapter.data.forEach {
                it.isChoose = false
            }

            vipListAdapter.data[position].isChoose = true
            // "-1" (全部) clears the permission filter to an empty string; any other chip passes its
            // own id, so SVIP sends "2".
            listenPermission =
                if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        homeClassDramaHeadLayoutBinding.tvExpend.setOnClickListener {
            setExpend()
        }
    }

    // Flips isExpend and syncs three things to it: llContent visibility, the label (收起 when open,
    // 展开 when closed) and the right-hand icon. Since isExpend starts false, the first tap opens
    // the section.
    private fun setExpend() {
        isExpend = !isExpend
        val drawable: Drawable
        if (isExpend) {
            homeClassDramaHeadLayoutBinding.tvExpend.text = "收起"
            homeClassDramaHeadLayoutBinding.llContent.visibility = View.VISIBLE

            drawable = resources.getDrawable(R.mipmap.plot_class_expend_true_icon)
        } else {
            homeClassDramaHeadLayoutBinding.tvExpend.text = "展开"
            homeClassDramaHeadLayoutBinding.llContent.visibility = View.GONE
            drawable = resources.getDrawable(R.mipmap.plot_class_expend_false_icon)
        }
        homeClassDramaHeadLayoutBinding.tvExpend.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
    }

    // Tracks whether llContent is open; only setExpend changes it.
    private var isExpend: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ed_search -> {
                startActivity(
                    Intent(
                        mActivity,
                        SearchActivity::class.java
                    )
                )
            }
            R.id.iv_search -> startActivity(
                Intent(
                    mActivity,
                    SearchActivity::class.java
                )
            )

        }
    }

    // A single model instance shared by every request and observed result in this fragment.
    internal val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }

    // Current filter values read by getDatas; each one is rewritten by its row's click handler
    // before a refresh.
    private var classId: String? = ""
    private var state: String = ""
    private var listenPermission: String = ""
    // Starts as "playNum" to match 热度, the order chip chosen by default.
    private var newState: String = "playNum"

    internal val classListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }

    // Fixed order chips; the click handler turns their classId into a sort column.
    internal val newStateList =
        arrayListOf(
            DramaClass("-1", "热度", isChoose = true),
            DramaClass("0", "最新", isChoose = false),
            DramaClass("1", "人气", isChoose = false)
        )

    internal val newStateListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }

    internal val stateListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }

    // Fixed permission chips; "-1" clears the filter, and every other id is sent as
    // listenPermission.
    internal val vipList =
        arrayListOf(
            DramaClass("-1", "全部", isChoose = true),
            DramaClass("0", "免费", isChoose = false),
            DramaClass("1", "VIP", isChoose = false),
            DramaClass("2", "SVIP", isChoose = false)
        )

    internal val vipListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }
    private val typeListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }
    private val dramaVerticalAdapter by lazy {
        DramaHorizontalAdapter()
    }

    // Comma-joined label ids from sortFragmentTopAdapter, rebuilt from scratch on each sort
    // callback.
    private var labelIds: String = ""

    internal val sortFragmentTopAdapter: SortFragmentTopAdapter by lazy {
        SortFragmentTopAdapter()
    }


    override fun createObserver() {
        // On a successful label list, fills the sort row, resets the order and permission rows to
        // their fixed lists and requests states, which continues the chain.
        requestHomeModel.getLabelClassListResult.observe(this, Observer {
            parseState(it, {
                sortFragmentTopAdapter.setList(it)
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()

            })
        })
        requestHomeModel.getDramaClassListResult.observe(this, Observer {
            parseState(it, {
                // Prepends a 全部 entry and selects it, so the first chip is always the chosen one
                // after a load.
                it.add(0, DramaClass(className = "全部", isChoose = false))
                it[0].isChoose = true
                classListAdapter.setList(it)
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()

            }, {
                // On failure the fixed rows are still filled and states are still requested, so
                // the chain still reaches the first drama load.
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            })
        })
        requestHomeModel.getDramaStateListResult.observe(this, Observer {
            parseState(it, {
                // Builds the state row: a preselected 全部 entry, then one chip per server state,
                // with the state number stored as text in classId.
                var items = arrayListOf<DramaClass>()
                items.add(0, DramaClass(className = "全部", isChoose = true))
                it.forEach { item ->
                    items.add(DramaClass(item.state.toString(), item.name, isChoose = false))
                }
                stateListAdapter.setList(items)
                // The first drama load happens here, after the filter rows have data.
                getDatas(true)
            })
        })
        requestHomeModel.dramaAllListResult.observe(this, Observer {
            // A refresh replaces the grid and stops the refresh indicator. The empty layout is set
            // at most once, checked with hasEmptyView, so repeated empty results don't set it
            // again.
            if (it.isRefresh) {
                mDatabind.refresh.isRefreshing = false
                if (it.isFirstEmpty) {
                    if (!dramaVerticalAdapter.hasEmptyView()) {
                        dramaVerticalAdapter.setEmptyView(R.layout.not_full_empty_layout)
                    }

                }
                dramaVerticalAdapter.setList(it.listData)
            } else {
                // A next page is appended. loadMoreEnd stops further load-more when hasMore is
                // false; loadMoreComplete lets the next scroll trigger another load.
                dramaVerticalAdapter.addData(it.listData)
                if (!it.hasMore) {
                    dramaVerticalAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    dramaVerticalAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    // Sends every current filter with a page size of 30. reffresh is passed through, and the
    // result observer tells a reload from a next page by isRefresh.
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh,
            state = state,
            orderByColumn = newState,
            listenPermission = listenPermission,
            pageSize = 30,
            labelIds = labelIds
        )


    }

}
