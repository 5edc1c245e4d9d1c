/*
 * Shows a list of subscribed dramas that supports pull-to-refresh and load-more, and lets each row
 * be deleted or opened. Gestures and a shared refresh event call getDatas, which asks
 * RequestHomeModel for the list. The results come back through the observers registered in
 * createObserver. Deleting takes two steps: the tap records pendingDeleteId and sends the request,
 * and the delete observer later removes the matching row.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.DramaFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.adapter.SubscribeDramaVerticalAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class SubscribeFragment : BaseFragment<BaseViewModel, DramaFragmentLayoutBinding>() {

    private val subscribeDramaVerticalAdapter: SubscribeDramaVerticalAdapter by lazy { SubscribeDramaVerticalAdapter() }

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    /**
     * Index of the last tapped item.
     */
    var currentPos = 0

    /**
     * subscribeId of the row whose close was last tapped; the delete observer removes the row with this id.
     */
    private var pendingDeleteId: Any? = null


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), subscribeDramaVerticalAdapter)
        subscribeDramaVerticalAdapter.setEmptyView(R.layout.empty_layout)

        subscribeDramaVerticalAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            currentPos = position
            when (view.id) {
                R.id.item_close -> {
                    // Recorded before the request is sent, and a later tap overwrites it. If two
                    // closes are tapped before the first result arrives, each successful result
                    // looks up only the last tapped id.
                    pendingDeleteId = subscribeDramaVerticalAdapter.data[position].subscribeId
                    requestHomeModel.deleteSubscribe(subscribeDramaVerticalAdapter.data[position].subscribeId)
                }
                R.id.item_v -> {
                    //剧集详情
                    startActivity(
                        Intent(
                            mActivity, DramaDetailActivity::class.java
                        ).putExtra("dramaId", subscribeDramaVerticalAdapter.data[position].dramaId)
                    )
                }
            }

        }
        // Pull-to-refresh passes true and load-more passes false, and getDatas hands that flag
        // straight to getSubscribeList.
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }

        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
    }

    /**
     * The first data load runs as a refresh.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        getDatas(true)

    }

    fun getDatas(isRefresh: Boolean) {
        requestHomeModel.getSubscribeList(isRefresh)
    }

    override fun createObserver() {
        super.createObserver()

        // Only a true event triggers a reload; false is ignored.
        eventViewModel.subscribeListFreshEvent.observeInFragment(this) {
            if (it) {
                getDatas(true)
            }
        }
        requestHomeModel.getSubscribeListResult.observe(this) { resultState ->
            loadListData(resultState, 
                subscribeDramaVerticalAdapter, mDatabind.refresh
            )
        }

        requestHomeModel.deleteSubscribeResult.observe(this) { resultState ->
            parseState(resultState,{
                // A false result leaves the list unchanged.
                if (it){
                    // Removes by subscribeId, so a list refreshed between the tap and this result
                    // still loses the right row.
                    val index = subscribeDramaVerticalAdapter.data.indexOfFirst { item -> item.subscribeId == pendingDeleteId }
                    // If the id is no longer in the list, nothing is removed.
                    if (index >= 0) {
                        subscribeDramaVerticalAdapter.removeAt(index)
                    }
                }
            })

        }

    }

}
