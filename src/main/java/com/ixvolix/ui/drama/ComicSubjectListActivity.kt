/*
 * Shows the dramas of one subject in a vertical list, using the title and subject id from the
 * launching intent. initView sets up the status bar, the list and row clicks, then requests the
 * subject detail through requestHomeModel. createObserver puts each successful result into
 * dramaVerticalAdapter, replacing what is shown. Tapping a row opens the details screen for that
 * row's drama id.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.databinding.ComicMoreLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ComicVerticalAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ComicSubjectListActivity :
    BaseActivity<BaseViewModel, ComicMoreLayoutBinding>() {


    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private var title = ""
    private var subjectId = ""

    val dramaVerticalAdapter = ComicVerticalAdapter()

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // Both pull gestures are turned off, so the refresh and load-more listeners below stay
        // idle unless these are re-enabled.
        mDatabind.srlRefresh.setEnableRefresh(false)
        mDatabind.srlRefresh.setEnableLoadMore(false)
        // A missing extra gives null, and toString turns it into the text "null" rather than an
        // empty string.
        title = intent.getStringExtra("title").toString()
        subjectId = intent.getStringExtra("subjectId").toString()
        mDatabind.tvTitle.setText(title)
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        // This view appears when setList receives an empty list.
        dramaVerticalAdapter.setEmptyView(R.layout.empty_layout)
        dramaVerticalAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = dramaVerticalAdapter.data[position]
            startActivity(
                Intent(this, ComicDetailsActivity::class.java)
                    .putExtra("dramaId", bean.dramaId)
            )
        }
        getHotData(true)
        mDatabind.srlRefresh.setOnRefreshListener {
            getHotData(true)
        }
        mDatabind.srlRefresh.setOnLoadMoreListener {
            getHotData(false)
        }
    }

    override fun initData() {
    }

    override fun createObserver() {
        requestHomeModel.memberSubjectDetailResult.observe(this) { state ->
            parseState(state, { resultData ->
                dramaVerticalAdapter.setList(resultData.dramaInfoVoList)
            }, {

            })

        }
    }

    /**
     * isFresh is not read: every call asks for the same subject's full detail, so a load-more call
     * cannot fetch a next page.
     */
    private fun getHotData(isFresh: Boolean) {
        requestHomeModel.memberSubjectDetail(subjectId)
    }

}
