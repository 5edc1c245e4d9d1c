/*
 * Shows a grid of dramas that the user narrows with rows of filter chips, and opens a drama's
 * detail screen or the search screen. initView sets up the chip grids, the result grid, the
 * refresh callbacks and the click handlers, then starts the class-list request. createObserver
 * chains the requests in order: class list, then state list, then the first page of dramas. Each
 * chip tap marks one chip in its row as chosen, stores its id in classId, newState, state or
 * listenPermission, and reloads from the first page. getDatas reads all four fields on every call,
 * so each load uses the latest selection.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.ClassificationFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ClassificationFragment : BaseFragment<BaseViewModel, ClassificationFragmentLayoutBinding>(),
    View.OnClickListener {

    /**
     * Whether llContent is shown; it starts false and only setExpend changes it.
     */
    private var isExpend = false

    private val requestHomeModel by lazy { RequestHomeModel() }

    /**
     * classId, state and listenPermission start empty and are passed unchanged to dramaAllList
     * until a chip tap sets them.
     */
    private var classId = ""
    private var state = ""
    private var listenPermission = ""
    /**
     * Sent as orderByColumn; it starts as "playNum" to match the sort chip with id "-1", which is
     * chosen at the start.
     */
    private var newState = "playNum"
    private val classListAdapter by lazy { PlotClassAdapter() }
    private val newStateListAdapter by lazy { PlotClassAdapter() }
    private val stateListAdapter by lazy { PlotClassAdapter() }
    private val vipListAdapter by lazy { PlotClassAdapter() }
    private val typeListAdapter by lazy { PlotClassAdapter() }
    private val dramaVerticalAdapter by lazy { DramaHorizontalAdapter() }

    /**
     * Sort chips. The click handler maps id "-1" to "playNum", "0" to "updateTime", and any other
     * id, here "1", to "playNum".
     */
    private val newStateList = arrayListOf(
        DramaClass("-1", "热度", isChoose = true),
        DramaClass("0", "最新", isChoose = false),
        DramaClass("1", "人气", isChoose = false)
    )

    /**
     * Permission chips. Id "-1" clears listenPermission; any other id is sent as it is.
     */
    private val vipList = arrayListOf(
        DramaClass("-1", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false)
    )

    private val typeList = arrayListOf(
        DramaClass("-1", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false),
        DramaClass("3", "付费", isChoose = false)
    )


    override fun initView(savedInstanceState: Bundle?) {
        // titleBar lets ImmersionBar offset the toolbar so it sits below the status bar.
        ImmersionBar.with(this, false)
            .apply {
                titleBar(mDatabind.toolbar)
            }
            .init()

        // Sends the layout's data-binding click events to onClick.
        mDatabind.click = this@ClassificationFragment

        // Preselect the permission entry matching the current filter, or the first one when none is set
        vipList.forEachIndexed{position: Int, dramaClass: DramaClass ->
            if (listenPermission.isEmpty()){
                dramaClass.isChoose = position == 0
            }else{
                dramaClass.isChoose = dramaClass.classId == listenPermission
            }
        }

        // Every chip row uses seven columns with 6dp gaps; false leaves no spacing on the outer
        // edges.
        mDatabind.rvClass.init(
            GridLayoutManager(
                mActivity, 7
            ), classListAdapter
        )
        mDatabind.rvClass.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false)
        )

        mDatabind.rvNewState.init(
            GridLayoutManager(
                mActivity, 7
            ), newStateListAdapter
        )
        mDatabind.rvNewState.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false)
        )

        mDatabind.rvState.init(
            GridLayoutManager(
                mActivity, 7
            ), stateListAdapter
        )
        mDatabind.rvState.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false)
        )

        mDatabind.rvVip.init(
            GridLayoutManager(
                mActivity, 7
            ), vipListAdapter
        )
        mDatabind.rvVip.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false)
        )

        mDatabind.rvType.init(
            GridLayoutManager(
                mActivity, 7
            ), typeListAdapter
        )
        mDatabind.rvType.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false)
        )

        // Results use three columns with 8dp gaps.
        mDatabind.rvList.init(
            GridLayoutManager(
                mActivity, 3
            ), dramaVerticalAdapter
        )
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(3, DensityUtil.dip2px(mActivity, 8f), false)
        )
        // Reads the item at the tapped position from the adapter's current data and passes its
        // dramaId to the detail screen.
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(mActivity, DramaDetailActivity::class.java)
                    .putExtra("dramaId", dramaVerticalAdapter.data[position].dramaId)
            )
        }
        // A pull-down calls getDatas(true) and a load-more calls getDatas(false); the flag goes to
        // dramaAllList as its first argument.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }

        // Starts the request chain; the result comes back in the observer set up in
        // createObserver.
        requestHomeModel.getDramaClassList()
        // Single selection: every chip is cleared, then the tapped one is set.
        // notifyDataSetChanged redraws the whole row because both the old and the new chip change.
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
            // For example, tapping the chip with id "0" sets newState to "updateTime", and tapping
            // "1" gives "playNum" again.
            newState = if (newStateListAdapter.data[position].classId == "-1") {
                "playNum"
            } else if (newStateListAdapter.data[position].classId == "0") {
                "updateTime"
            } else {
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
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        vipListAdapter.setOnItemClickListener { adapter, view, position ->
            vipListAdapter.data.forEach {
                it.isChoose = false
            }
            vipListAdapter.data[position].isChoose = true
            // For example, tapping the "VIP" chip with id "1" sets listenPermission to "1", while
            // tapping the "-1" chip resets it to "".
            listenPermission =
                if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        mDatabind.tvExpend.setOnClickListener {
            setExpend()
        }
        mDatabind.ivSearch.setOnClickListener {
            startActivity(
                Intent(mActivity, SearchActivity::class.java)
            )
        }
    }


    /**
     * Each call flips isExpend. It then shows or hides llContent, and sets the label and the
     * right-hand arrow icon to match. From the start state, the first call expands the panel and
     * the second collapses it.
     */
    private fun setExpend() {
        isExpend = !isExpend
        val drawable = if (isExpend) {
            mDatabind.tvExpend.text = "收起"
            mDatabind.llContent.visibility = View.VISIBLE
            resources.getDrawable(R.mipmap.plot_class_expend_true_icon)
        } else {
            mDatabind.tvExpend.text = "展开"
            mDatabind.llContent.visibility = View.GONE
            resources.getDrawable(R.mipmap.plot_class_expend_false_icon)
        }
        mDatabind.tvExpend.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * Sends the four stored filter values with a fixed page size of 30; the result arrives through
     * dramaAllListResult.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh,
            state = state,
            classId = classId,
            orderByColumn = newState,
            listenPermission = listenPermission,
            pageSize = 30
        )
    }

    override fun createObserver() {
        requestHomeModel.getDramaClassListResult.observe(this) {
            parseState(it, { data ->
                data.add(0, DramaClass(className = "全部", isChoose = false))
                // Selects that entry so the row opens with the default entry chosen, which matches
                // the empty classId.
                data[0].isChoose = true
                classListAdapter.setList(data)
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                // The sort and permission chips are filled once the class list returns. The
                // state request is chained from here and from the error branch, so the list
                // still loads when the class request fails.
                requestHomeModel.getDramaStateList()
            }, {
                Toast.makeText(mActivity, it.errorMsg, Toast.LENGTH_SHORT).show()
                // When the class request fails, the class row stays unfilled, but the sort and
                // permission rows are still filled.
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            })
        }
        requestHomeModel.getDramaStateListResult.observe(this) {
            parseState(it, { data ->
                val list = ArrayList<DramaClass>()
                // The state row also opens with a chosen default entry in front of the server's
                // entries.
                list.add(0, DramaClass(className = "全部", isChoose = true))
                for (index in data.indices) {
                    list.add(
                        DramaClass(
                            data[index].state.toString(),
                            data[index].name,
                            isChoose = false
                        )
                    )
                }

                stateListAdapter.setList(list)
                // The first page loads only at this point, after both filter lists have been
                // handled. Both branches call it, so the drama list still loads when the state
                // request fails.
                getDatas(true)
            }, {
                getDatas(true)
            })
        }
        // Each page result is passed, together with the adapter and the refresh layout, to
        // loadListData, which shows the page in the grid and updates the refresh layout.
        requestHomeModel.dramaAllListResult.observe(this){
            loadListData(it,
                dramaVerticalAdapter, mDatabind.refresh
            )
        }
    }

    /**
     * Both the search field and the search icon open SearchActivity, and it carries no extras.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ed_search, R.id.iv_search -> {
                startActivity(
                    Intent(mActivity, SearchActivity::class.java)
                )
            }
        }
    }

}
