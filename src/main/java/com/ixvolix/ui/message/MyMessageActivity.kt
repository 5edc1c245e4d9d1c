/*
 * Shows the user's message categories and opens a screen for the tapped one. Loads come from the
 * resume and pull-to-refresh hooks, which both call getMsgClassList on requestHomeModel.
 * createObserver listens for the result, closes the refresh spinner and, through parseState, hands
 * a successful list to the adapter. A tap on a row routes by that row's msgType.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.MyMessageLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.MyMessageAdapter
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MyMessageActivity : BaseActivity<BaseViewModel, MyMessageLayoutBinding>() {

    /**
     * Scoped to this activity, so the observer registered in createObserver keeps receiving each
     * reload's result.
     */
    private val requestHomeModel: RequestHomeModel by viewModels()
    private val myMessageAdapter: MyMessageAdapter by lazy { MyMessageAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.rvList.init(LinearLayoutManager(this), myMessageAdapter)
        // The pull-to-refresh spinner is closed in the observer, not here, so it stays visible
        // until the result arrives.
        mDatabind.refresh.setOnRefreshListener { requestHomeModel.getMsgClassList() }

        // The position indexes the adapter's current data, which is whatever list the observer
        // last set.
        myMessageAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = myMessageAdapter.data[position]
            // Type 6 opens the notice list, all others the per-type message list
            if (bean.msgType == 6)
                startActivity(Intent(this, NoticeMainActivity::class.java))
            else
                startActivity(
                    Intent(
                        this,
                        MessageTypeListActivity::class.java
                    ).putExtra("msgType", bean.msgType)
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and again whenever the user returns, for example from a notice or
        // type list, so the categories are requested each time.
        requestHomeModel.getMsgClassList(true)
    }


    override fun createObserver() {
        requestHomeModel.getMsgClassListResult.observe(this) { resultState ->
            mDatabind.refresh.finishRefresh()
            parseState(
                resultState,
                { myMessageAdapter.setList(it) })
        }
    }

}
