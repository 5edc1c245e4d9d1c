/*
 * Shows a pageable drama list filtered by the label IDs passed in the launching intent, under a
 * title from the same intent. initView reads both extras, wires the toolbar, the list and its
 * click handler, and requests the first page. Pull-to-refresh calls getHotData with true and
 * load-more calls it with false. Results come back through the model's dramaAllListResult
 * LiveData, and createObserver hands each one to loadListData together with the adapter and the
 * refresh layout.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.WeekHotLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**短剧分类标签列表*/
class DramaLabelListActivity : BaseActivity<BaseViewModel, WeekHotLayoutBinding>() {
    /**
     * Built with a plain constructor as a property of this activity, so a new model and its state
     * come with each new activity instance.
     */
    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }

    //标题
    private var title: String = ""
    private var labelIds: String = ""
    private val weekHotAdapter: DramaVerticalAdapter1 by lazy {
        DramaVerticalAdapter1()

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()
        title = intent.getStringExtra("title").toString()
        // A missing extra yields null, and toString() turns that into the text "null", which is
        // then sent as the label filter.
        labelIds = intent.getStringExtra("labelIds").toString()
        mDatabind.tvToolbarTitle.text = title
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.rvWeekHot.init(LinearLayoutManager(this), weekHotAdapter)
        // Shown by the adapter whenever it holds no rows, including after a first page that comes
        // back empty.
        weekHotAdapter.setEmptyView(R.layout.empty_layout)
        // The position indexes the adapter's current data, which only loadListData fills, so the
        // dramaId sent is the one for the row that was tapped.
        weekHotAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this, DramaDetailActivity::class.java
                ).putExtra(
                    "dramaId", weekHotAdapter.data[position].dramaId
                )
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

    override fun createObserver() {
        requestHomeModel.dramaAllListResult.observe(this) {
            loadListData(
                it, weekHotAdapter, mDatabind.srlRefresh
            )
        }
    }

    /**
     * True restarts from the first page; false asks for the page after those already loaded.
     */
    private fun getHotData(fresh: Boolean) {
        requestHomeModel.dramaAllList(
            fresh,
            labelIds = labelIds
        )

    }

    override fun initData() {


    }

}
