/*
 * A filterable drama list screen. Three horizontal chip rows (category, serialization state and
 * listen permission) each keep one chosen item, and tapping a chip refetches the list from the
 * top. A vertical list below shows the results, with pull-to-refresh and load-more. Loading runs
 * as a chain: lazyLoadData asks for categories and hot searches, the category result asks for
 * states, and the state result makes the first list request. The fields classId, state and
 * listenPermission hold the current filter, and getDatas reads them on every fetch. Hot-search
 * keywords feed a scrolling bar that opens the search screen with the tapped keyword.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.StateBean
import com.ixvolix.databinding.FragmentSortLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaClassListAdapter
import com.ixvolix.ui.adapter.DramaStateListAdapter
import com.ixvolix.ui.adapter.DramaStateVipListAdapter
import com.ixvolix.ui.adapter.DramaVerticalStyleAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class DramaClassificationFragment : BaseFragment<BaseViewModel, FragmentSortLayoutBinding>(), View.OnClickListener {

    companion object {
        /**
         * Both values go into the arguments bundle as strings, and initView reads them back into
         * the filter fields before the first fetch.
         */
        fun newInstance(classId: String, listenPermission: String): DramaClassificationFragment {
            val bundle = Bundle()
            bundle.putString("classId", "${classId}")
            bundle.putString("listenPermission", "${listenPermission}")
            val fragment = DramaClassificationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val dramaVerticalAdapter: DramaVerticalStyleAdapter by lazy { DramaVerticalStyleAdapter() }//竖

    internal val classListAdapter: DramaClassListAdapter by lazy { DramaClassListAdapter() }//类别适配器
    internal val stateListAdapter: DramaStateListAdapter by lazy { DramaStateListAdapter() }//连载状态适配器
    private val stateVipListAdapter: DramaStateVipListAdapter by lazy { DramaStateVipListAdapter() }//vip状态适配器

    internal val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }//调接口

    /**
     * An empty state or listenPermission stands for the 全部 choice, because a tapped -1 sentinel is
     * turned into "".
     */
    var classId = ""
    var state = ""
    var listenPermission = ""
    internal var hotDatas = arrayListOf<HotSearchBean>()

    override fun initView(savedInstanceState: Bundle?) {

        arguments?.run {
            classId = "${getString("classId")}"
            listenPermission = "${getString("listenPermission")}"
        }

        mDatabind.setClick(this)

        mDatabind.rvClass.init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false), classListAdapter)
        // Clears every flag, marks the tapped category, adopts its classId and redraws the whole
        // row. It then refetches from the top so the list matches the new filter.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            classListAdapter.data.forEach { it.isChoose = false }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            getDatas(true)
        }


        mDatabind.rvState.init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false), stateListAdapter)
        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            stateListAdapter.data.forEach { it.isChoose = false }
            stateListAdapter.data[position].isChoose = true
            // For example, tapping StateBean(2, …) sets state to "2", while the 全部 item (-1) sets
            // it to "".
            state = if (stateListAdapter.data[position].state == -1) "" else stateListAdapter.data[position].state.toString()
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }


        mDatabind.rvState1.init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false), stateVipListAdapter)
        stateVipListAdapter.setOnItemClickListener { adapter, view, position ->
            stateVipListAdapter.data.forEach { it.isChoose = false }
            stateVipListAdapter.data[position].isChoose = true
            listenPermission = if (stateVipListAdapter.data[position].state == -1) "" else stateVipListAdapter.data[position].state.toString()
            stateVipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        // These are fixed permission options. Their codes are compared as text with
        // listenPermission, so a passed "1" preselects VIP and an empty value preselects 全部.
        val vipStateList = arrayListOf<StateBean>().apply {
            add(StateBean(-1, "全部", false))
            add(StateBean(0, "免费", false))
            add(StateBean(1, "VIP", false))
            add(StateBean(2, "SVIP", false))
        }
        vipStateList.forEach {
            if (listenPermission.isNotEmpty()) {
                if (it.state.toString() == listenPermission) it.isChoose = true
            } else vipStateList[0].isChoose = true
        }
        stateVipListAdapter.setList(vipStateList)

        mDatabind.rvList.init(LinearLayoutManager(mActivity), dramaVerticalAdapter)
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity, DramaDetailActivity::class.java).putExtra("dramaId", dramaVerticalAdapter.data[position].dramaId))
        }

        // The tapped position indexes hotDatas, so hotDatas must be the same list that was last
        // given to scSearch.
        mDatabind.scSearch.setOnItemClickListener { position: Int, text: TextView ->
            startActivity(Intent(mActivity, SearchActivity::class.java).putExtra("keyword", hotDatas[position].keyword))
        }

        // Refresh reloads from the top, and load-more continues with the same filter fields.
        mDatabind.refresh.setOnRefreshListener { getDatas(true) }
        mDatabind.refresh.setOnLoadMoreListener { getDatas(false) }
    }

    override fun createObserver() {

        requestHomeModel.queryHotSearchListResult.observe(this) {
            parseState(it, { list ->
                if (hotDatas !== list) hotDatas.clear()
                hotDatas = list as ArrayList<HotSearchBean>
                mDatabind.scSearch.setData(hotDatas)
            }, {
            })
        }

        requestHomeModel.getDramaClassListResult.observe(this) {
            parseState(it, { list ->
                list.add(0, DramaClass(className = "全部", isChoose = false))
                //选中与 classId 相同的分类，否则选中列表第一个
                var select = 0
                var isSeat = false
                list.forEachIndexed { index, dramaClass ->
                    if (classId == dramaClass.classId) {
                        dramaClass.isChoose = true
                        select = index
                        isSeat = true
                    }
                }
                // If no category matches the passed classId, 全部 is chosen and its classId is
                // adopted, so getDatas sends the value the row shows.
                if (!isSeat) {
                    list[0].isChoose = true
                    classId = list[0].classId
                }
                classListAdapter.setList(list)
                classListAdapter.notifyDataSetChanged()
                mDatabind.rvClass.scrollToPosition(select)

                // State options are requested only after categories are handled. This happens on
                // success here and on failure below, so the chain always reaches the first fetch.
                requestHomeModel.getDramaStateList()

            }, {
                requestHomeModel.getDramaStateList()
            })
        }

        requestHomeModel.getDramaStateListResult.observe(this) {
            parseState(it, { list ->
                list.add(0, StateBean(-1, "全部", true))
                stateListAdapter.setList(list)
                stateListAdapter.notifyDataSetChanged()
                // This is the first list fetch; earlier steps only fill the filter rows.
                getDatas(true)
            }, {
            })
        }

        requestHomeModel.dramaAllListResult.observe(this) {
            // Each page result goes to the shared helper together with the adapter and the refresh
            // layout.
            loadListData(it, dramaVerticalAdapter, mDatabind.refresh)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Starts the chain: categories lead to states, and states lead to the list.
        requestHomeModel.getDramaClassList()
        requestHomeModel.queryHotSearchList()
    }

    /**获取检索列表*/
    fun getDatas(reffresh: Boolean) {
        // The filter fields are read when the call is made, so tap handlers must update them
        // before calling.
        requestHomeModel.dramaAllList(
            isRefresh = reffresh, listenPermission = listenPermission, classId = classId, state = state
        )
    }

    override fun onClick(v: View?) {
        // Only tv_search is handled; it opens search without a keyword, unlike the hot-search
        // items.
        when (v?.id) {
            R.id.tv_search -> {
                startActivity(Intent(mActivity, SearchActivity::class.java))
            }
        }
    }

}
