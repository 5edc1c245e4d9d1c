/*
 * Shows a filterable three-column grid of novels whose header holds three wrapping chip lists:
 * category, VIP tier and serial state. Startup is a chain of requests: the category list loads
 * first, its result fills the category and VIP chips and asks for the state list, and that result
 * fills the state chips and fires the first book fetch. Each chip tap makes its chip the only
 * selected one in its list, stores the chip's id in categoryId, listenPermission or state, and
 * reloads from the first page. Pull-to-refresh and load-more reuse the same three filters through
 * getData.
 */
package com.ixvolix.ui.novel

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
import com.ixvolix.bean.NovelClassBean
import com.ixvolix.databinding.HomeClassificationComicHeadLayoutBinding
import com.ixvolix.databinding.HomeRecvclerviewListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.NovelListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.view.GridSpacingItemDecoration
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 小说分类
 */
class HomeClassNovelFragment : BaseFragment<BaseViewModel, HomeRecvclerviewListLayoutBinding>() {
    private lateinit var homeClassificationComicHeaderLayoutBinding: HomeClassificationComicHeadLayoutBinding
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestBookModel: RequestBookModel by lazy { RequestBookModel() }

    //分类列表
    private val novelClassAdapter: NovelClassAdapter by lazy { NovelClassAdapter() }

    //vip列表
    private val vipListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }

    //状态列表
    private val stateListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() }

    //列表适配器
    private val novelListAdapter: NovelListAdapter by lazy { NovelListAdapter() }

    //vip列表
    val vipList: ArrayList<DramaClass> = ArrayList()
    /**
     * These three filters are sent with every book request, and they change only when a chip is
     * tapped.
     */
    private var categoryId = ""
    private var listenPermission = ""
    private var state = ""

    /**
     * Runs once per fragment instance, so the VIP chips keep their objects across view recreation,
     * with "全部" preselected at first.
     */
    init {
        vipList.add(DramaClass("", "全部", isChoose = true))
        vipList.add(DramaClass("0", "免费", isChoose = false))
        vipList.add(DramaClass("1", "VIP", isChoose = false))
        vipList.add(DramaClass("2", "SVIP", isChoose = false))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Re-syncs the VIP highlight with the stored filter, so a recreated view shows the chip
        // that was last chosen; for example, listenPermission "1" leaves only the VIP chip marked.
        for (t in vipList) {
            t.isChoose = t.classId == listenPermission
        }
        // The header is inflated on its own and added as an adapter header, so the filter chips
        // scroll together with the book grid.
        homeClassificationComicHeaderLayoutBinding =
            HomeClassificationComicHeadLayoutBinding.inflate(this.layoutInflater)
        mDatabind.rvList.layoutManager = GridLayoutManager(mActivity, 3)
        // Keeps the header shown while the empty view is displayed, so filters can still be
        // changed when a query returns no books.
        novelListAdapter.headerWithEmptyEnable = true
        mDatabind.rvList.adapter = novelListAdapter
        novelListAdapter.addHeaderView(homeClassificationComicHeaderLayoutBinding.root)
        //列表上下间距
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mActivity, 12f), true
            )
        )
        //区域分类
        val classFoxLayoutManager by lazy {
            // Row direction with wrapping makes chips flow left to right and break onto new lines.
            // The VIP and state lists below use the same setup.
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassificationComicHeaderLayoutBinding.rvClass.init(
            classFoxLayoutManager,
            novelClassAdapter
        )
        //Vip
        val vipFoxLayoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassificationComicHeaderLayoutBinding.rvVip.init(
            vipFoxLayoutManager,
            vipListAdapter
        )
        //连载状态
        val newStateFoxLayoutManager by lazy {
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
                flexWrap = FlexWrap.WRAP
            }
        }
        homeClassificationComicHeaderLayoutBinding.rvNewState.init(
            newStateFoxLayoutManager,
            stateListAdapter
        )
        // Opens the detail screen for the tapped book, passing only its bookId.
        novelListAdapter.setOnItemClickListener { _, _, position ->
            val bean = novelListAdapter.data[position]
            var intent = Intent(mActivity, NovelDetailsActivity::class.java)
            intent.putExtra("bookId", bean.bookId)
            startActivity(intent)
        }
        // Single-select: clears every flag, marks the tapped chip, then redraws the whole list,
        // since both the old and the new chip change.
        novelClassAdapter.setOnItemClickListener { _, _, position ->
            for (t in novelClassAdapter.data) {
                t.isChoose = false
            }
            novelClassAdapter.data[position].isChoose = true
            categoryId = novelClassAdapter.data[position].categoryId
            novelClassAdapter.notifyDataSetChanged()
            getData(true)
        }
        vipListAdapter.setOnItemClickListener { _, _, position ->
            for (t in vipListAdapter.data) {
                t.isChoose = false
            }
            vipListAdapter.data[position].isChoose = true
            // A classId of "-1" is sent as an empty filter, and any other id is sent unchanged.
            listenPermission = when (vipListAdapter.data[position].classId) {
                "-1" -> ""
                else -> vipListAdapter?.data?.get(position)!!.classId
            }
            vipListAdapter.notifyDataSetChanged()
            getData(true)
        }
        stateListAdapter.setOnItemClickListener { _, _, position ->
            for (t in stateListAdapter.data) {
                t.isChoose = false
            }
            stateListAdapter.data[position].isChoose = true
            state = stateListAdapter?.data?.get(position)!!.classId
            stateListAdapter.notifyDataSetChanged()
            getData(true)
        }
        // Starts the load chain. No book request is made until the state list has arrived.
        requestBookModel.getNovelCategoryList()
        mDatabind.refresh.setOnRefreshListener { getData(true) }
        novelListAdapter.loadMoreModule.setOnLoadMoreListener { getData(false) }
    }

    /**
     * isFresh true asks the model for the first page, and false asks it for the following page,
     * always with the current filters.
     */
    fun getData(isFresh: Boolean) {
        requestBookModel.getBookList(
            isFresh,
            categoryId,
            listenPermission = listenPermission,
            bookStatus = state
        )
    }

    override fun createObserver() {
        //小说列表
        requestBookModel.getBookListResult.observe(this) {
            // Refresh result: stops the spinner, installs the empty layout only once when the
            // first page is empty, and replaces all items.
            if (it.isRefresh) {
                mDatabind.refresh.isRefreshing = false
                if (it.isFirstEmpty && !novelListAdapter.hasEmptyView()) {
                    novelListAdapter.setEmptyView(R.layout.not_full_empty_layout)
                }
                novelListAdapter.setList(it.listData)
            } else {
                // Load-more result: appends the page, then ends paging when hasMore is false, or
                // re-arms it otherwise.
                novelListAdapter.addData(it.listData)
                if (!it.hasMore) {
                    novelListAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    novelListAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        requestBookModel.getNovelCategoryListResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                data.add(0, NovelClassBean("", "全部", 0, false))
                data[0].isChoose = true
                novelClassAdapter.setList(data)
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            })
        }
        requestHomeModel.getDramaStateListResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                val dramaList: ArrayList<DramaClass> = ArrayList()
                // Rebuilds the state chips with "全部" first. Each bean's numeric state becomes a
                // string classId, which a tap copies into state.
                dramaList.add(0, DramaClass(className = "全部", isChoose = true))
                for (bean in data) {
                    dramaList.add(DramaClass(bean.state.toString(), bean.name, isChoose = false))
                }
                stateListAdapter.setList(dramaList)
                // The first book fetch happens here, only after all three chip lists are filled.
                getData(true)
            })
        }
    }

}
