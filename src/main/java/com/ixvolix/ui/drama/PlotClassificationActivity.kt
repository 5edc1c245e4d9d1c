/*
 * Shows a grid of dramas filtered by rows of single-choice chips for class, sort order, state and
 * access level. Each row writes one filter field, and getDatas sends all the fields with every
 * list request. Startup runs requests in a fixed order: the class list, then the state list, and
 * the first drama page loads only after the state list succeeds. Each chip tap updates its row's
 * selection flags and filter field, then reloads. Pull-to-refresh and load-more use the same
 * fields, and a toggle shows or hides the filter panel.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ktx.immersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.PlotClassificationLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PlotClassificationActivity : BaseActivity<BaseViewModel, PlotClassificationLayoutBinding>() {

    /**
     * Starts false, so the first tap on the toggle shows the filter panel.
     */
    private var isExpend = false
    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }

    /**
     * Sent as classId with every list request. It stays empty when the intent has no classId
     * extra.
     */
    private var classId: String = ""
    private var state: String = ""
    private var listenPermission: String = ""
    /**
     * Sent as orderByColumn. It starts as playNum, which matches the preselected first entry of
     * newStateList.
     */
    private var newState: String = "playNum"

    private val classListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }

    private val newStateListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }
    /**
     * Sort options. The click handler maps classId "-1" to playNum, "0" to updateTime and any
     * other id to playNum.
     */
    private val newStateList = arrayListOf(
        DramaClass("-1", "热度", isChoose = true),
        DramaClass("0", "最新", isChoose = false),
        DramaClass("1", "人气", isChoose = false),
    )

    private val stateListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }

    private val vipListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }
    /**
     * Access-level options. The "-1" entry means no filter and is sent as an empty
     * listenPermission.
     */
    private val vipList = arrayListOf(
        DramaClass("-1", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false),
    )

    private val typeListAdapter: PlotClassAdapter by lazy {
        PlotClassAdapter()
    }
    private val typeList = arrayListOf(
        DramaClass("-1", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false),
        DramaClass("3", "付费", isChoose = false),
    )

    private val dramaVerticalAdapter: DramaHorizontalAdapter by lazy {
        DramaHorizontalAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        // These extras preselect filters. classId is shown as selected only once the class list
        // arrives in createObserver.
        listenPermission = intent.getStringExtra("listenPermission") ?: ""
        classId = intent.getStringExtra("classId") ?: ""
        // With no listenPermission extra, the first ("-1") entry is chosen. Otherwise only the
        // entry whose classId equals the extra is chosen, so an unmatched value leaves no chip
        // selected.
        vipList.forEachIndexed { index, dramaClass ->
            if (listenPermission == "") dramaClass.isChoose = index == 0
            else dramaClass.isChoose = dramaClass.classId == listenPermission
        }

        // The filter rows use 7 columns with 6dp spacing. The drama list below uses 3 columns with
        // 8dp spacing.
        mDatabind.rvClass.init(GridLayoutManager(this, 7), classListAdapter)
        mDatabind.rvClass.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvNewState.init(GridLayoutManager(this, 7), newStateListAdapter)
        mDatabind.rvNewState.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvState.init(GridLayoutManager(this, 7), stateListAdapter)
        mDatabind.rvState.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvVip.init(GridLayoutManager(this, 7), vipListAdapter)
        mDatabind.rvVip.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvType.init(GridLayoutManager(this, 7), typeListAdapter)
        mDatabind.rvType.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))

        mDatabind.rvList.init(GridLayoutManager(this, 3), dramaVerticalAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8f), false))
        // Opens the detail screen for the tapped drama, reading its id from the adapter's current
        // data at that position.
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java)
                    .putExtra("dramaId", dramaVerticalAdapter.data[position].dramaId)
            )
        }

        // Pull-to-refresh calls getDatas with true and load-more with false, both with the current
        // filters.
        mDatabind.refresh.setOnRefreshListener { getDatas(true) }
        mDatabind.refresh.setOnLoadMoreListener { getDatas(false) }

        // Starts the request chain. Its observer requests the state list, and the state list
        // observer loads the first drama page.
        requestHomeModel.getDramaClassList()

        // Single-choice pattern: clear every flag, mark the tapped entry, store its id as a
        // filter, redraw the whole row and call getDatas(true). The three handlers below follow
        // the same pattern.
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
            // Example: tapping the entry with classId "0" sends updateTime, while "-1" and "1"
            // both send playNum.
            newState = when (newStateListAdapter.data[position].classId) {
                "-1" -> "playNum"
                "0" -> "updateTime"
                else -> "playNum"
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
            listenPermission = when (vipListAdapter.data[position].classId) {
                "-1" -> ""
                else -> vipListAdapter.data[position].classId
            }
            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }

        mDatabind.tvExpend.setOnClickListener {
            setExpend()
        }

        mDatabind.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    /**
     * Flips isExpend, then sets the toggle text, the visibility of llContent and the trailing icon
     * to match. llContent is GONE when collapsed.
     */
    private fun setExpend() {
        isExpend = !isExpend
        if (isExpend) {
            mDatabind.tvExpend.text = "收起"
            mDatabind.llContent.visibility = View.VISIBLE
            resources.getDrawable(R.mipmap.plot_class_expend_true_icon).also{
                mDatabind.tvExpend.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
        } else {
            mDatabind.tvExpend.text = "展开"
            mDatabind.llContent.visibility = View.GONE
            resources.getDrawable(R.mipmap.plot_class_expend_false_icon).also{
                mDatabind.tvExpend.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
        }
    }

    override fun createObserver() {
        requestHomeModel.getDramaClassListResult.observe(this) { resultState ->
            parseState(resultState, { dramaClasses ->
                dramaClasses.add(0, DramaClass(className = "全部", isChoose = false))
                dramaClasses.forEach { it.isChoose = it.classId == classId }
                classListAdapter.setList(dramaClasses)
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            }, {
                newStateListAdapter.setList(newStateList)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            })
        }

        requestHomeModel.getDramaStateListResult.observe(this) { resultState ->
            parseState(resultState, { dramaClasses ->
                val list = arrayListOf<DramaClass>()
                list.add(0, DramaClass(className = "全部", isChoose = true))
                dramaClasses.forEach {
                    list.add(DramaClass("${it.state}", it.name, isChoose = false))
                }
                stateListAdapter.setList(list)
                // The first drama load happens here. There is no failure branch, so if the state
                // list fails, nothing loads until the user pulls to refresh.
                getDatas(true)
            })
        }

        requestHomeModel.dramaAllListResult.observe(this) { resultState ->
            loadListData(resultState, dramaVerticalAdapter, mDatabind.refresh)
        }
    }

    /**
     * Sends all current filters with a page size of 30. reffresh is passed through to
     * dramaAllList, and the result reaches the dramaAllListResult observer.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh, listenPermission = listenPermission, orderByColumn = newState, state = state, classId = classId,
            pageSize = 30
        )
    }
}
