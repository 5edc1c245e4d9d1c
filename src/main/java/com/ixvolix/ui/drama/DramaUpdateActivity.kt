/*
 * Shows a day-by-day update schedule with three tabs (drama, novel, comic) and a row of filter
 * chips. `initView` wires the adapters and requests the date list. That list's observer picks
 * today's date and calls `getData`, which sends the request that fits the current tab. Each result
 * observer adds the raw page to a cached list (`dataList` or `novelDataList`), filters it by the
 * chosen chip `type` and passes it to `loadListData`. Tapping a chip re-filters the cached list
 * without a new request. The fields `position`, `selectDate` and `type` are the state that every
 * handler reads.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.databinding.DramaUpdateLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ComicUpdateListAdapter
import com.ixvolix.ui.adapter.DramaUpdateDateAdapter
import com.ixvolix.ui.adapter.DramaUpdateListAdapter
import com.ixvolix.ui.adapter.NovelUpdateListAdapter
import com.ixvolix.ui.adapter.UpdateListTextAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class DramaUpdateActivity : BaseActivity<BaseViewModel, DramaUpdateLayoutBinding>(){

    /**
     * Current tab: 0 is drama, 1 is novel, 2 is comic. It starts from the "position" extra,
     * changes when a tab view is tapped, and decides which request `getData` sends and which
     * adapter a result reaches.
     */
    private var position = 0
    //适配器
    private val dramaUpdateDateAdapter: DramaUpdateDateAdapter by lazy { DramaUpdateDateAdapter() }
    private val dramaUpdateListAdapter: DramaUpdateListAdapter by lazy { DramaUpdateListAdapter() }
    private val updateListTextAdapter : UpdateListTextAdapter by lazy {  UpdateListTextAdapter() }
    private val novelVerticalAdapter : NovelUpdateListAdapter by lazy {  NovelUpdateListAdapter() }
    /**
     * Holds `RadioDramaBean` items from the same drama request as the drama tab, sent with
     * dramaType "1".
     */
    private val comicVerticalAdapter : ComicUpdateListAdapter by lazy { ComicUpdateListAdapter() }
    //viewModel
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestBookModel: RequestBookModel by lazy { RequestBookModel() }
    /**
     * Filter chips; the third argument is the key that the `when(type)` blocks match. Only the
     * first entry passes true, and its key equals the initial `type` "all".
     */
    private val funList = arrayListOf(HomeFunBean(0,"全部","all",true),
        HomeFunBean(0,"上新","upload"),
        HomeFunBean(0,"更新","update"),
        HomeFunBean(0,"计划","plan"))

    /**
     * Sent as publishDate with every list request. It is set to today's yyyy-MM-dd when the date
     * list arrives, then to the `paramDate` of any date the user taps.
     */
    var selectDate = ""
    private var type = "all"
    /**
     * Every drama or comic item loaded since the last refresh, kept unfiltered so a chip tap can
     * re-filter it locally. Tabs 0 and 2 share this list.
     */
    private val dataList = ArrayList<RadioDramaBean>()
    /**
     * Unfiltered novel items loaded since the last refresh, used the same way as `dataList` for
     * the novel tab.
     */
    private val novelDataList = ArrayList<BookListBean>()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        position = intent.getIntExtra("position",0)
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Seven columns, so the dates lay out as one week per row.
        mDatabind.rvDate.init(GridLayoutManager(this,7),dramaUpdateDateAdapter)
        mDatabind.rvList.init(LinearLayoutManager(this),dramaUpdateListAdapter)
        mDatabind.rvNovel.init(LinearLayoutManager(this),novelVerticalAdapter)
        mDatabind.rvComic.init(LinearLayoutManager(this),comicVerticalAdapter)
        // Only the novel and comic adapters get an empty view.
        novelVerticalAdapter.setEmptyView(R.layout.empty_layout)
        comicVerticalAdapter.setEmptyView(R.layout.empty_layout)
        mDatabind.rvText.init(LinearLayoutManager(this,RecyclerView.HORIZONTAL,false),updateListTextAdapter)
        updateListTextAdapter.setList(funList)
        // The chip handler marks only the tapped chip as chosen and stores its key in `type`. It
        // then rebuilds the visible list from the cache with `setList`, which replaces the adapter
        // contents instead of appending.
        updateListTextAdapter.setOnItemClickListener { adapter, view, position ->
            val item = updateListTextAdapter.data[position]
            updateListTextAdapter.data.forEach {
                it.isChoose = it.type == item.type
            }
            updateListTextAdapter.notifyDataSetChanged()
            type = item.type
            // `this.position` is needed because the lambda's own `position` parameter is the chip
            // index, not the tab.
            if(this.position == 0 || this.position == 2){
                val list = arrayListOf<RadioDramaBean>()
                when(type){
                    "update" -> {
                        list.addAll(dataList.filter {
                            it.textFlag?.contains("更新") == true
                        })
                    }
                    "upload" -> {
                        list.addAll(dataList.filter {
                            // Matches any `textFlag` that contains this single character. A null
                            // `textFlag` never matches, because `?.` yields null and null == true
                            // is false.
                            it.textFlag?.contains("上") == true
                        })
                    }
                    "plan" -> {
                        list.addAll(dataList.filter {
                            it.textFlag?.contains("计划") == true
                        })
                    }
                    "all" -> {
                        list.addAll(dataList)
                    }
                }
                // Only tabs 0 and 2 reach this point, and both are filled from the shared
                // `dataList`.
                when(this.position){
                    0 -> {
                        dramaUpdateListAdapter.setList(list)
                    }
                    2 -> {
                        comicVerticalAdapter.setList(list)
                    }
                }
            }else{
                val list = arrayListOf<BookListBean>()
                when(type){
                    "update" -> {
                        list.addAll(novelDataList.filter {
                            it.textFlag?.contains("更新") == true
                        })
                    }
                    "upload" -> {
                        list.addAll(novelDataList.filter {
                            it.textFlag?.contains("上") == true
                        })
                    }
                    "plan" -> {
                        list.addAll(novelDataList.filter {
                            it.textFlag?.contains("计划") == true
                        })
                    }
                    "all" -> {
                        list.addAll(novelDataList)
                    }
                }
                novelVerticalAdapter.setList(list)
            }
        }
        // The first list request is sent only from this call's observer, so no content loads until
        // the dates arrive.
        requestHomeModel.getDateList()
        // Marks the tapped date by comparing `paramDate`, stores it and reloads page one of the
        // current tab for that date.
        dramaUpdateDateAdapter.setOnItemClickListener { adapter, view, position ->
            val item  = dramaUpdateDateAdapter.data[position]
            dramaUpdateDateAdapter.data.forEach {
                it.isChoose = it.paramDate == item.paramDate
            }
            dramaUpdateDateAdapter.notifyDataSetChanged()
            selectDate = item.paramDate
            getData()

        }
        // Drama and comic items both pass "dramaId", but to different detail screens; novel items
        // pass "bookId" instead.
        dramaUpdateListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item  = dramaUpdateListAdapter.data[position]
            startActivity(Intent(this, DramaDetailActivity::class.java).putExtra("dramaId",item.dramaId))

        }
        comicVerticalAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item  = comicVerticalAdapter.data[position]
            startActivity(Intent(this, ComicDetailsActivity::class.java).putExtra("dramaId",item.dramaId))

        }
        novelVerticalAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item  = novelVerticalAdapter.data[position]
            startActivity(Intent(this, NovelDetailsActivity::class.java).putExtra("bookId",item.bookId))

        }
        // Pull-to-refresh reloads page one. Load-more passes false, so the observers append to the
        // cache instead of clearing it.
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        // Styles the starting tab before any data arrives.
        setPosition(position)
        // Switching tabs keeps `selectDate` and `type`, so the new tab's first page is filtered by
        // the chip that is already chosen.
        mDatabind.tvDrama.setOnClickListener {
            position  = 0
            setPosition(position)
            getData()
        }
        mDatabind.tvNovel.setOnClickListener {
            position = 1
            setPosition(position)
            getData()
        }
        mDatabind.tvComic.setOnClickListener {
            position = 2
            setPosition(position)
            getData()
        }
    }
    /**
     * Shows exactly one of the three lists. The selected tab gets white text on the
     * f2a597-to-ee696e gradient; the other two get color_4b5367 text on white. A value outside
     * 0..2 changes nothing. The parameter shadows the field of the same name.
     */
    private fun setPosition(position : Int){
        when(position){
            0 -> {
                mDatabind.rvList.visibility = View.VISIBLE
                mDatabind.rvComic.visibility = View.GONE
                mDatabind.rvNovel.visibility = View.GONE
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvNovel.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvNovel.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvComic.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvComic.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvDrama.shaderStartColor = ContextCompat.getColor(this,R.color.color_f2a597)
                mDatabind.tvDrama.shaderEndColor = ContextCompat.getColor(this,R.color.color_ee696e)
            }
            1 -> {
                mDatabind.rvList.visibility = View.GONE
                mDatabind.rvComic.visibility = View.GONE
                mDatabind.rvNovel.visibility = View.VISIBLE
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvDrama.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvDrama.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvComic.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvComic.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvNovel.shaderStartColor = ContextCompat.getColor(this,R.color.color_f2a597)
                mDatabind.tvNovel.shaderEndColor = ContextCompat.getColor(this,R.color.color_ee696e)
            }
            2 -> {
                mDatabind.rvList.visibility = View.GONE
                mDatabind.rvComic.visibility = View.VISIBLE
                mDatabind.rvNovel.visibility = View.GONE
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvNovel.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvNovel.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(this,R.color.color_4b5367))
                mDatabind.tvDrama.shaderStartColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvDrama.shaderEndColor = ContextCompat.getColor(this,R.color.white)
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(this,R.color.white))
                mDatabind.tvComic.shaderStartColor = ContextCompat.getColor(this,R.color.color_f2a597)
                mDatabind.tvComic.shaderEndColor = ContextCompat.getColor(this,R.color.color_ee696e)
            }
        }
    }
    override fun createObserver() {
        requestHomeModel.getDateListResult.observe(this){ res->
            parseState(res,{ list->
                val date = TimeUtils.millis2String(System.currentTimeMillis(),"yyyy-MM-dd")
                selectDate = date
                list.forEach {
                    it.isChoose = it.paramDate == selectDate
                }
                dramaUpdateDateAdapter.setList(list)
                // First content request, sent as a refresh.
                getData()
            })
        }
        // Adds the raw page to `dataList`, then replaces `res.listData` with the filtered subset
        // before `loadListData`. The adapter therefore gets only matching items while the cache
        // keeps them all. Example: a page of 10 with 3 update flags, while the type is "update",
        // adds 10 to `dataList` and 3 to the adapter.
        requestHomeModel.dramaAllListResult.observe(this){ res->
            if (res.isRefresh) dataList.clear()
            dataList.addAll(res.listData)
            val list = arrayListOf<RadioDramaBean>()
            when(type){
                "update" -> {
                    list.addAll(res.listData.filter {
                        it.textFlag?.contains("更新") == true
                    })
                }
                "upload" -> {
                    list.addAll(res.listData.filter {
                        it.textFlag?.contains("上") == true
                    })
                }
                "plan" -> {
                    list.addAll(res.listData.filter {
                        it.textFlag?.contains("计划") == true
                    })
                }
                "all" -> {
                    list.addAll(res.listData)
                }
            }
            res.listData = list
            // Tab 0 goes to the drama adapter; any other tab goes to the comic adapter.
            if(position == 0){
                loadListData(res, dramaUpdateListAdapter,mDatabind.refresh)
            }else{
                loadListData(res, comicVerticalAdapter,mDatabind.refresh)
            }
        }
        // Mirrors the drama observer: the whole page goes to `novelDataList`, and only the subset
        // that matches `type` goes to `novelVerticalAdapter`.
        requestBookModel.getBookListResult.observe(this){ res->
           if (res.isRefresh) novelDataList.clear()
            novelDataList.addAll(res.listData)
                val list = arrayListOf<BookListBean>()
                when(type){
                    "update" -> {
                        list.addAll(res.listData.filter {
                            it.textFlag?.contains("更新") == true
                        })
                    }
                    "upload" -> {
                        list.addAll(res.listData.filter {
                            it.textFlag?.contains("上") == true
                        })
                    }
                    "plan" -> {
                        list.addAll(res.listData.filter {
                            it.textFlag?.contains("计划") == true
                        })
                    }
                    "all" -> {
                        list.addAll(res.listData)
                    }
                }
                res.listData = list
                loadListData(res, novelVerticalAdapter,mDatabind.refresh)
        }
    }
    /**
     * Defaults to a refresh (page one). Tab 2 reuses the drama request with dramaType "1". For a
     * tab outside 0..2, no request is sent.
     */
    private fun getData(isRefresh : Boolean = true){
        when(position){
            0 -> {
                requestHomeModel.dramaAllList(isRefresh, publishDate = selectDate)
            }
            1 -> {
                requestBookModel.getBookList(isRefresh,publishDate = selectDate)
            }
            2 -> {
                requestHomeModel.dramaAllList(isRefresh, dramaType = "1",publishDate = selectDate)
            }
        }

    }

    override fun initData() {

    }
}
