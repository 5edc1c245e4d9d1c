/*
 * Shows one subject's books in a vertical list. The title and subject id arrive as intent extras,
 * the id goes to the home request model, and the observed detail result fills the adapter. Tapping
 * a row opens the novel details screen with that book's id.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ComicMoreLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.NovelVerticalAdapter
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NovelSubjectListActivity : BaseActivity<BaseViewModel, ComicMoreLayoutBinding>() {
    /**
     * Built lazily by this activity itself rather than obtained from a ViewModel provider.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private var title: String = ""
    private var subjectId: String = ""

    override fun createObserver() {
        // Only the success branch acts; failures leave the empty view or the previous list in
        // place.
        requestHomeModel.memberSubjectDetailResult.observe(this) {
            parseState(it, { result ->
                //获取了专题书籍列表
                dramaVerticalAdapter.setList(result.bookVoList)
            }, {})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        // Both gestures start disabled, so the listeners set below fire only if they are
        // re-enabled.
        mDatabind.srlRefresh.setEnableRefresh(false)
        mDatabind.srlRefresh.setEnableLoadMore(false)

        // toString() turns a missing extra into the text "null", not an empty string.
        title = intent.getStringExtra("title").toString()
        subjectId = intent.getStringExtra("subjectId").toString()
        mDatabind.tvTitle.text = title

        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        dramaVerticalAdapter.setEmptyView(R.layout.empty_layout)

        dramaVerticalAdapter.setNbOnItemClickListener { adapter, view, position ->
            val mData = dramaVerticalAdapter.data[position]
            startActivity(
                Intent(
                    this,
                    NovelDetailsActivity::class.java
                ).putExtra("bookId", mData.bookId)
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

    /**
     * A property initializer, so the adapter exists before createObserver and initView use it.
     */
    val dramaVerticalAdapter = NovelVerticalAdapter()

    //获取专题详情
    private fun getHotData(isFresh: Boolean) {
        // Whatever isFresh is, each call requests the whole subject detail again, delivered
        // through the observer in createObserver.
        requestHomeModel.memberSubjectDetail(subjectId)
    }
}
