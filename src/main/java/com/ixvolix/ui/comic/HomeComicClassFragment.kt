/*
 * Shows a comic category screen with three single-choice filter grids (category, VIP level,
 * completion state) above a three-column comic grid with pull-to-refresh and load-more. Tapping a
 * filter stores the chosen id in classId, listenPermission or state, then reloads through
 * getDatas. Loading is chained: initView requests the category list, and that observer fills the
 * category and VIP grids and then requests the state list. Only a successful state list triggers
 * the first comic load. Each comic result either replaces or extends the grid, depending on
 * isRefresh.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.os.Bundle
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.HomeClassificationNovelComicFragmentBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.ComicListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 首页漫画分类页面
 */
class HomeComicClassFragment : BaseFragment<BaseViewModel, HomeClassificationNovelComicFragmentBinding>() {
    //请求类
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    //剧情分类
    private val classListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }
    //vip分类
    private val vipListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }
    //完结状态
    private val stateListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }
    //漫画列表
    private val comicListAdapter: ComicListAdapter by lazy { ComicListAdapter() }
    //vip分类
    val vipList: ArrayList<DramaClass> = arrayListOf(
        DramaClass("", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "VIP", isChoose = false),
        DramaClass("2", "SVIP", isChoose = false)
    )

    /**
     * These are the current filter values sent with every list request, and all three start as
     * empty strings.
     */
    private var listenPermission = ""
    private var classId = ""
    private var state = ""

    override fun initView(savedInstanceState: Bundle?) {
        // This marks the VIP option whose classId equals listenPermission; with the starting empty
        // value that is the 全部 entry, since it is the only one with an empty id.
        for (it in vipList) {
            it.isChoose = it.classId == listenPermission
        }
        // The filter grids use 7 columns with 6dp gaps and no spacing at the outer edges.
        mDatabind.rvClass.init(GridLayoutManager(mActivity,7),classListAdapter)
        mDatabind.rvClass.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false))
        mDatabind.rvVip.init(GridLayoutManager(mActivity,7),vipListAdapter)
        mDatabind.rvVip.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false))
        mDatabind.rvNewState.init(GridLayoutManager(mActivity,7),stateListAdapter)
        mDatabind.rvNewState.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(mActivity, 6f), false))
        // The comic grid uses 3 columns, so one page of 21 items from getDatas fills exactly 7
        // rows.
        mDatabind.rvList.layoutManager = GridLayoutManager(mActivity,3)
        mDatabind.rvList.adapter = comicListAdapter
        mDatabind.rvList.isNestedScrollingEnabled = false
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(mActivity, 12f), false))
        // Each filter grid is single-choice: clear every flag, select the tapped item, store its
        // classId, redraw, then reload with refresh set to true.
        classListAdapter.setOnItemClickListener { adapter, view, position ->
            for (it in classListAdapter.data) {
                it.isChoose = false
            }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            for (it in stateListAdapter.data) {
                it.isChoose = false
            }
            stateListAdapter.data[position].isChoose = true
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        vipListAdapter.setOnItemClickListener { adapter, view, position ->
            for (it in vipListAdapter.data) {
                it.isChoose = false
            }
            vipListAdapter.data[position].isChoose = true
            // A VIP id of "-1" is turned into an empty filter; any other id is stored as it is.
            listenPermission = if(vipListAdapter.data[position].classId == "-1") ""
            else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        comicListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = comicListAdapter.data[position]
            // This opens the details screen and passes the tapped comic's dramaId under the key
            // "dramaId".
            val intent = Intent(mActivity,ComicDetailsActivity::class.java)
            intent.putExtra("dramaId",bean.dramaId)
            startActivity(intent)
        }
        // Pull-down reloads with refresh true, while pull-up asks for more with refresh false.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
        requestHomeModel.getDramaClassList(1)
    }
    fun getDatas(reffresh:Boolean){
        // Every request sends all three current filters together, with dramaType fixed at "1" and
        // 21 items per page.
        requestHomeModel.dramaAllList(reffresh, dramaType = "1", classId = classId, listenPermission = listenPermission, state = state, pageSize = 21)
    }
    override fun createObserver() {
        requestHomeModel.getDramaClassListResult.observe(this) {
            // On success this prepends a preselected 全部 entry, then fills the category and VIP
            // grids. On failure only the VIP grid is filled. Both paths still request the state
            // list, so the load chain goes on either way.
            parseState(it,{
                val list:ArrayList<DramaClass> = it
                list.add(0, DramaClass(className = "全部", isChoose = false))
                list[0].isChoose = true
                classListAdapter.setList(list)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            }){
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            }
        }
        requestHomeModel.getDramaStateListResult.observe(this) {
            parseState(it, {
                // This builds the state options behind a preselected 全部 entry, turning each
                // numeric state into the string classId used as the state filter. Only a success
                // callback is given, so getDatas(true) runs only when this list arrives.
                var list: ArrayList<DramaClass> = arrayListOf()
                list.add(0, DramaClass(className = "全部", isChoose = true))
                for (bean in it) {
                    list.add(DramaClass(classId = bean.state.toString(), className = bean.name, isChoose = false))
                }
                stateListAdapter.setList(list)
                getDatas(true)
            })
        }
        requestHomeModel.dramaAllListResult.observe(this){
            // A refresh replaces the grid. Load-more appends instead, and an empty page switches
            // the footer to its no-more-data state. The 500 passed to finishRefresh and
            // finishLoadMore is the delay before the animation ends.
            if (it.isRefresh) {
                mDatabind.refresh.finishRefresh(500)
                comicListAdapter.setList(it.listData)
            } else {
                comicListAdapter.addData(it.listData)
                mDatabind.refresh.finishLoadMore(500)
                if (it.listData.isEmpty()) {
                    mDatabind.refresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }
}
