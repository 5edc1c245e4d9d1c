/*
 * Shows a screen where the user filters novels by category, charge type and serialization state,
 * and browses the matching books in a paged three-column grid. Loading runs as a chain. initView
 * requests the categories, and that observer fills the category and charge filters and then
 * requests the states. The state observer fills the last filter and fetches the first page. Each
 * filter tap stores the chosen id in categoryId, isVip or state and reloads from page one through
 * getData, which pull-to-refresh and load-more also use.
 */
package com.ixvolix.ui.novel

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.NovelClassBean
import com.ixvolix.databinding.ComicClassificationLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.NovelListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NovelClassificationActivity : BaseActivity<BaseViewModel, ComicClassificationLayoutBinding>() {
    private val requestHomeModel by lazy { RequestHomeModel() }//首页接口请求

    private val requestBookModel by lazy { RequestBookModel() }//小说接口请求

    private val novelClassAdapter: NovelClassAdapter by lazy { NovelClassAdapter() } // 类型

    private val vipListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() } // 收费类型

    private val stateListAdapter: PlotClassAdapter by lazy { PlotClassAdapter() } // 连载状态

    private val novelListAdapter: NovelListAdapter by lazy { NovelListAdapter() } //列表

    /**
     * Fixed options for the charge filter. The "全部" entry has an empty id and starts chosen, so
     * the screen first shows the same value isVip starts with.
     */
    private val vipList: ArrayList<DramaClass> = arrayListOf(
        DramaClass("", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "收费", isChoose = false),
    )

    /**
     * Current filter values sent with every getBookList call. An empty string stands for the "全部"
     * entry, and all three start empty to match the entries that start chosen.
     */
    private var categoryId = ""
    private var isVip = ""
    private var state = ""

    override fun initView(savedInstanceState: Bundle?) {
        //变更状态,白底黑字
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.loginTitle.text = "小说分类"
        // The decoration's span count must equal the layout manager's column count, here 5, so
        // each column gets matching spacing.
        mDatabind.rvClass.init(GridLayoutManager(this, 5), novelClassAdapter)
        mDatabind.rvClass.addItemDecoration(
            GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 6F), false)
        )
        mDatabind.rvList.init(GridLayoutManager(this, 3), novelListAdapter)
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 12F), false)
        )
        mDatabind.rvVip.init(GridLayoutManager(this, 7), vipListAdapter)
        mDatabind.rvVip.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6F), false)
        )
        mDatabind.rvNewState.init(GridLayoutManager(this, 7), stateListAdapter)
        mDatabind.rvNewState.addItemDecoration(
            GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6F), false)
        )
        novelListAdapter.setOnItemClickListener { _, _, position ->
            val model = novelListAdapter.data[position]
            startActivity(Intent(this, NovelDetailsActivity::class.java).apply { putExtra("bookId", model.bookId) })
        }
        // Single-choice selection: clear every flag, mark the tapped item, then redraw the whole
        // list because the old choice may be any row. The list then reloads from the first page.
        novelClassAdapter.setOnItemClickListener { _, _, position ->
            novelClassAdapter.data.forEach { it.isChoose = false }
            novelClassAdapter.data[position].isChoose = true
            categoryId = novelClassAdapter.data[position].categoryId
            novelClassAdapter.notifyDataSetChanged()
            getData(true)
        }
        vipListAdapter.setOnItemClickListener { _, _, position ->
            vipListAdapter.data.forEach { it.isChoose = false }
            vipListAdapter.data[position].isChoose = true
            // An id of "-1" is treated the same as the empty "全部" id.
            isVip = if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getData(true)
        }
        stateListAdapter.setOnItemClickListener { _, _, position ->
            stateListAdapter.data.forEach { it.isChoose = false }
            stateListAdapter.data[position].isChoose = true
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getData(true)
        }
        // Starts the load chain. The book list itself is requested only after the state list
        // arrives.
        requestBookModel.getNovelCategoryList()
        // Refresh passes true to restart at the first page, and load-more passes false to fetch
        // the next page.
        mDatabind.refresh.setOnRefreshListener { getData(true) }
        mDatabind.refresh.setOnLoadMoreListener { getData(false) }
        mDatabind.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    override fun createObserver() {
        requestBookModel.getBookListResult.observe(this) {
            // Results for both first-page and load-more requests go to loadListData together with
            // the adapter and the refresh layout.
            loadListData(it, novelListAdapter, mDatabind.refresh)
        }
        requestBookModel.getNovelCategoryListResult.observe(this) { resultState ->
            parseState(resultState, {
                // Adds an "全部" entry with an empty categoryId at the front and marks it chosen, so
                // it matches the starting value of categoryId.
                it.add(0, NovelClassBean("", "全部", 0, false))
                it[0].isChoose = true
                novelClassAdapter.setList(it)
                // The charge filter is filled only once the categories have loaded successfully.
                vipListAdapter.setList(vipList)
                // The state list is requested only from this success callback. A failed category
                // request therefore never fills the state filter and never loads the first book
                // page.
                requestHomeModel.getDramaStateList()
            })
        }
        requestHomeModel.getDramaStateListResult.observe(this) { resultState ->
            parseState(resultState, {
                val list = arrayListOf<DramaClass>()
                list.add(0, DramaClass(className = "全部", isChoose = true))
                it.forEach {
                    // The numeric state becomes the entry's classId string, which is later sent as
                    // bookStatus.
                    list.add(DramaClass(it.state.toString(), it.name, isChoose = false))
                }
                stateListAdapter.setList(list)
                // The first page is fetched only here, after all three filters are filled.
                getData(true)
            })
        }
    }

    private fun getData(isFresh: Boolean) {
        // isVip is sent as listenPermission and state as bookStatus.
        requestBookModel.getBookList(isFresh, categoryId, listenPermission = isVip, bookStatus = state)
    }
}
