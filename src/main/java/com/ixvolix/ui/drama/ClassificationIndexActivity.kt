/*
 * Shows a three-column grid of dramas filtered by label, drama state and listen permission. On
 * start it requests the label and state lists, and each result fills its adapter and then asks for
 * a fresh first page. Every filter change rewrites one of three string fields (labelIds, state,
 * listenPermission), which getDatas reads when it builds the list request. The tvTag and tvZifei
 * views act as "all" options for their rows: they clear the row and are highlighted whenever
 * nothing in that row is chosen.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.StateBean
import com.ixvolix.databinding.ClassificationIndexLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaStateListAdapter
import com.ixvolix.ui.adapter.DramaStateVipListAdapter
import com.ixvolix.ui.adapter.SortFragmentTopAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class  ClassificationIndexActivity : BaseActivity<BaseViewModel, ClassificationIndexLayoutBinding>() ,View.OnClickListener {

    private val dramaVerticalAdapter: DramaHorizontalAdapter by lazy { DramaHorizontalAdapter() }

    internal val sortFragmentTopAdapter: SortFragmentTopAdapter by lazy { SortFragmentTopAdapter() }
    internal val stateListAdapter: DramaStateListAdapter by lazy { DramaStateListAdapter() }
    private val stateVipListAdapter: DramaStateVipListAdapter by lazy { DramaStateVipListAdapter() }

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    /**
     * Comma-joined label ids from the top adapter's callback; an empty string sends no label
     * filter.
     */
    private var labelIds = ""
    /**
     * Selected drama state as text, or empty when no state item is chosen.
     */
    private var state = ""
    /**
     * Selected listen-permission value as text, or empty when no permission item is chosen.
     */
    private var listenPermission: String = ""


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()
        mDatabind.click = this@ClassificationIndexActivity

        mDatabind.toolbar.setNavigationOnClickListener {
            // 处理左上角返回按钮的点击事件
            finish()
        }

        mDatabind.rvClass.init(LinearLayoutManager(this), sortFragmentTopAdapter)
        mDatabind.rvState.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            stateListAdapter)

        // Rebuilds labelIds from scratch on each callback, so the first id gets no leading comma:
        // ids [3, 7] become "3" and then "3,7".
        sortFragmentTopAdapter.sortCallBack = {
            labelIds = ""
            for (data in it) {
                if (labelIds != "") {
                    labelIds = "${labelIds},$data"
                } else {
                    labelIds += data
                }
            }

            getDatas(true)
        }

        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = stateListAdapter.data[position]

            // Toggles the tapped item, and the loop then keeps at most one choice: items with the
            // tapped item's state take its new value and all others are cleared. Tapping a chosen
            // item again leaves the row empty.
            bean.isChoose = !bean.isChoose
            var flag = false
            for (data in stateListAdapter.data) {
                if (data.state == bean.state) {
                    data.isChoose = bean.isChoose
                } else {
                    data.isChoose = false
                }

                if (data.isChoose) {
                    flag = true
                }
            }


            // flag is true when any item in the row is chosen; tvTag is then drawn plain,
            // otherwise it is highlighted as the active "all" option.
            if (flag) {
                mDatabind.tvTag.setSolid(resources.getColor(R.color.color_transparent))
                mDatabind.tvTag.setTextColor(resources.getColor(R.color.color_5c5c5c))
            } else {

                mDatabind.tvTag.setSolid(resources.getColor(R.color.color_9CC569))
                mDatabind.tvTag.setTextColor(resources.getColor(R.color.white))
            }
            // Clears the state filter when the tap deselected the item.
            state = if (bean.isChoose) bean.state.toString() else ""

            // Refreshes the whole list, because the loop may have changed several items.
            stateListAdapter.notifyDataSetChanged()

            getDatas(true)
        }

        mDatabind.rvList.init(GridLayoutManager(this, 3), dramaVerticalAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3,
            DensityUtil.dip2px(this, 8f),
            false))

        // Opens the detail screen for the tapped grid item and passes its dramaId as an extra.
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    DramaDetailActivity::class.java
                )
                    .putExtra("dramaId",
                        dramaVerticalAdapter.data[position].dramaId))
        }



        mDatabind.rvState1.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            stateVipListAdapter)

        // Uses the same single-choice toggle as the state row, but it writes listenPermission and
        // restyles tvZifei.
        stateVipListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = stateVipListAdapter.data[position]
            bean.isChoose = !bean.isChoose
            var flag = false
            for (data in stateVipListAdapter.data) {
                if (data.state == bean.state) {
                    data.isChoose = bean.isChoose
                } else {
                    data.isChoose = false
                }

                if (data.isChoose) {
                    flag = true
                }
            }


            if (flag) {
                mDatabind.tvZifei.setSolid(resources.getColor(R.color.color_transparent))
                mDatabind.tvZifei.setTextColor(resources.getColor(R.color.color_5c5c5c))
            } else {

                mDatabind.tvZifei.setSolid(resources.getColor(R.color.color_9CC569))
                mDatabind.tvZifei.setTextColor(resources.getColor(R.color.white))
            }
            listenPermission = if (bean.isChoose) bean.state.toString() else ""

            stateVipListAdapter.notifyDataSetChanged()

            getDatas(true)
        }

        // These three permission options are built here instead of being requested from the model.
        val list = ArrayList<StateBean>()
        list.add(StateBean(0, "免费", false))
        list.add(StateBean(1, "VIP", false))
        list.add(StateBean(2, "SVIP", false))
        stateVipListAdapter.setList(list)


        // Pull-to-refresh reloads from the first page, and load-more passes false to ask for the
        // next page.
        mDatabind.refresh.setOnRefreshListener { getDatas(true) }
        mDatabind.refresh.setOnLoadMoreListener { getDatas(false) }

        // Both results call getDatas(true) in createObserver, so the grid can be requested more
        // than once at startup.
        requestHomeModel.getLabelClassList()
        requestHomeModel.getDramaStateList()
    }


    /**
     * Sends the current filter fields with an empty name and ordering and a page size of 30;
     * reffresh tells the model whether to restart at the first page.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh,
            state = state,
            name = "",
            listenPermission = listenPermission,
            orderByColumn = "",
            isAsc = "",
            pageSize = 30,
            labelIds = labelIds
        )
    }


    override fun createObserver() {
        requestHomeModel.getLabelClassListResult.observe(this) {
            // On success, the labels fill the top list and the grid reloads from the first page.
            parseState(it, {
                sortFragmentTopAdapter.setList(it)
                getDatas(true)
            })
        }

        requestHomeModel.getDramaStateListResult.observe(this) {
            // The second lambda handles a failed state-list request and does nothing with it.
            parseState(it, {
                stateListAdapter.setList(it)
                getDatas(true)
            }, {
            })
        }

        requestHomeModel.dramaAllListResult.observe(this) {
            // loadListData takes the result, the grid adapter and the refresh layout, and applies
            // the page of results to the grid.
            loadListData(it, dramaVerticalAdapter, mDatabind.refresh)
        }
    }

    override fun initData() {

    }

    override  fun onClick(v: View) {
        when (v.id) {
            // Resets the state row to "all": it clears every choice, highlights tvTag, empties
            // state and reloads.
            R.id.tv_tag -> {
                for (data in stateListAdapter.data) {
                    data.isChoose = false
                }
                mDatabind.tvTag.setSolid(resources.getColor(R.color.color_9CC569))
                mDatabind.tvTag.setTextColor(resources.getColor(R.color.white))
                state = ""
                stateListAdapter.notifyDataSetChanged()
                getDatas(true)
            }

            // Resets the permission row in the same way, using tvZifei and listenPermission.
            R.id.tv_zifei -> {
                for (data in stateVipListAdapter.data) {
                    data.isChoose = false
                }
                mDatabind.tvZifei.setSolid(resources.getColor(R.color.color_9CC569))
                mDatabind.tvZifei.setTextColor(resources.getColor(R.color.white))
                listenPermission = ""
                stateVipListAdapter.notifyDataSetChanged()
                getDatas(true)
            }
        }
    }

}
