/*
 * Shows one of two ranking lists in a single RecyclerView, picking the list by the "title" intent
 * extra. The default title selects the wbts adapter and the feed top-list request, and any other
 * title selects the spts adapter and the video top-list request. Observers for both results are
 * registered, but only the request started in initView is expected to deliver data.
 */
package com.ixvolix.ui.other

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityToushiListBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.SptsListAdapter
import com.ixvolix.ui.adapter.WbtsListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ToushiListActivity : BaseActivity<BaseViewModel, ActivityToushiListBinding>() {

    private var mTitle=""

   internal val wbtsListAdapter: WbtsListAdapter by lazy { WbtsListAdapter() }


    internal val sptsListAdapter: SptsListAdapter by lazy { SptsListAdapter() }

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.toolbar)
        immersionBar.init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
         // A missing extra falls back to the default title, which also selects the feed branch
         // below.
         mTitle = intent.getStringExtra("title") ?: "蛙宝投食榜"
        mDatabind.tvTitle.text=mTitle

        // The title string doubles as the mode switch, so the exact default text must match here
        // and above.
        if (mTitle=="蛙宝投食榜"){
            mDatabind.rvList.init(LinearLayoutManager(this), wbtsListAdapter)
            wbtsListAdapter.setEmptyView(R.layout.empty_layout)
            requestHomeModel.getFeedTopList()
        }else{
            mDatabind.rvList.init(LinearLayoutManager(this), sptsListAdapter)
            sptsListAdapter.setEmptyView(R.layout.empty_layout)
            requestHomeModel.getVideoTopVoList()
        }

        // This listener is set on the spts adapter in both branches, and its body does nothing.
        sptsListAdapter.setNbOnItemClickListener { adapter, view, position ->

        }
    }

    override fun createObserver() {
        requestHomeModel.getFeedTopListResult.observe(this) { state->
            parseState(state,{
                // setList replaces the adapter's items, so an empty result shows the empty layout
                // set in initView.
                wbtsListAdapter.setList(it)
            })
        }

        requestHomeModel.getVideoTopVoListResult.observe(this) { state->
            parseState(state,{
                sptsListAdapter.setList(it)
            })
        }
    }

    override fun initData() {
    }
}
