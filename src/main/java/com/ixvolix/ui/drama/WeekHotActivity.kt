/*
 * Shows a paged vertical list of dramas for a title and param passed in the intent, and opens the
 * drama detail screen when an item is tapped. When launched with from set to "web", param is first
 * used as a column id: home data is fetched, the matching column's own param replaces it, and from
 * is cleared, so later refreshes page directly. Pages are requested through getHotData, and the
 * list observer replaces or appends rows based on pageNum, then advances it.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.WeekHotLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class WeekHotActivity : BaseActivity<BaseViewModel, WeekHotLayoutBinding>() {
    private var isFresh = false
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private var title = ""
    var param = ""
    private var from = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // A missing extra turns into the literal text "null" here, because toString on a null
        // String gives "null".
        title = intent.getStringExtra("title").toString()
        param = intent.getStringExtra("param").toString()
        from = (intent.getStringExtra("from") as String?).toString()
        mDatabind.tvToolbarTitle.text = title
        mDatabind.toolbar.setNavigationOnClickListener {
             //返回
            finish()
        }
        mDatabind.rvWeekHot.init(LinearLayoutManager(this), weekHotAdapter)
        weekHotAdapter.setEmptyView(R.layout.empty_layout)
        weekHotAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转剧详情
            startActivity(Intent(this, DramaDetailActivity::class.java)
                .putExtra("dramaId", weekHotAdapter.data[position].dramaId))

        }
        // The web path must resolve the column's param before any page can be requested.
        if (from == "web") {
            requestHomeModel.getNewHomeData()
        } else {
            getHotData(true)
        }

        mDatabind.srlRefresh.setOnRefreshListener {
            //刷新
            if (from == "web") {
                requestHomeModel.getNewHomeData()
            } else {
                getHotData(true)
            }

        }
        mDatabind.srlRefresh.setOnLoadMoreListener {
            //加载更多
            getHotData(false)
        }

    }

    override fun createObserver() {
        requestHomeModel.getNewHomeDataResult.observe(this) { resultState ->
            parseState(resultState, {
                var data =
                    it.firstOrNull { columnData -> columnData.columnId == param }
                if (data != null) {
                    param = data.param
                    from = ""
                    getHotData(true)
                } else {
                    mDatabind.srlRefresh.finishRefresh()
                }
            }, {
                mDatabind.srlRefresh.finishRefresh()
                Toast.makeText(this, it.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }

        requestHomeModel.getHomeMoreListResult.observe(this) {
            mDatabind.srlRefresh.finishRefresh()
            // pageNum still holds the page just requested, since it only goes up after the result
            // is handled; page 1 replaces the list and turns load-more back on.
            if (pageNum == 1) {
                mDatabind.srlRefresh.finishRefresh(100)
                weekHotAdapter.setList(it)
                //不是最后一页
                mDatabind.srlRefresh.resetNoMoreData()
            } else {
                weekHotAdapter.addData(it)
                if (it.isNotEmpty()) {
                    mDatabind.srlRefresh.finishLoadMore(500)
                } else {
                    mDatabind.srlRefresh.finishLoadMore(500)
                    mDatabind.srlRefresh.finishLoadMoreWithNoMoreData()
                }
            }
            // For example, once page 1 arrives pageNum becomes 2, so the next load-more asks for
            // page 2.
            pageNum++

        }
    }

    private val weekHotAdapter: DramaVerticalAdapter1 by lazy { DramaVerticalAdapter1() }
    private var pageNum = 1
    override fun initData() {

    }

    /**
     * A refresh restarts at page 1; load-more reuses pageNum, which the observer has already
     * advanced.
     */
    fun getHotData(isFresh: Boolean) {
        this.isFresh = isFresh
        if (isFresh) {
            pageNum = 1
        }
        // Each request asks for 20 items.
        requestHomeModel.getMoreList(this, param, 20, pageNum)
    }
}
