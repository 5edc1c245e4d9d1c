/*
 * Shows the dramas of one subject, whose title and id come in as intent extras. initView sets up
 * the screen and fetches the data. createObserver puts each successful result into weekHotAdapter,
 * or shows the error message. Tapping a row opens DramaDetailActivity with that row's dramaId.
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

class DramaSubjectListActivity : BaseActivity<BaseViewModel, WeekHotLayoutBinding>()  {
    /**
     * createObserver listens on this same instance that getHotData calls.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel()}
    private var title =""

    private var subjectId = ""

    val weekHotAdapter: DramaVerticalAdapter1 by lazy {
        DramaVerticalAdapter1()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()

        // Both pull gestures are off, so the list is loaded by the getHotData call at the end of
        // initView.
        mDatabind.srlRefresh.setEnableRefresh(false)
        mDatabind.srlRefresh.setEnableLoadMore(false)
        // A missing extra becomes the text "null", because toString is called on a nullable
        // result.
        title = intent.getStringExtra("title").toString()
        subjectId = intent.getStringExtra("subjectId").toString()
        mDatabind.tvToolbarTitle.text = title
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.rvWeekHot.init(LinearLayoutManager(this),weekHotAdapter)
        weekHotAdapter.setEmptyView(R.layout.empty_layout)
        // Position indexes weekHotAdapter.data, the list last set by createObserver.
        weekHotAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java).putExtra(
                    "dramaId",
                    weekHotAdapter.data[position].dramaId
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

    override fun initData() {

    }

    override fun createObserver() {
        requestHomeModel.memberSubjectDetailResult.observe(this){
            parseState(it, {
                // setList replaces the whole list, so the screen shows only the latest
                // dramaInfoVoList.
                weekHotAdapter.setList(it.dramaInfoVoList)
            },{
                // errors are shown as a short message
                Toast.makeText(this, it.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }
    }

    /**
     * The same request by subjectId is sent whatever isFresh is, and only the observer fills the
     * list.
     */
    private fun getHotData(isFresh: Boolean) {
        requestHomeModel.memberSubjectDetail(
            subjectId
        )
    }

}
