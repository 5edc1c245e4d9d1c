/*
 * Shows a paged notice list whose data comes from a request model through observed results.
 * initView loads the first page and wires pull-to-refresh and load-more. createObserver hands each
 * list result to the adapter and refresh layout, and reloads after an all-read result. Opening a
 * detail page makes the next resume reload.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.NoticeFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.NoticeListAdapter
import com.ixvolix.ui.service.NoticeDetailActivity
import com.ixvolix.viewmodel.request.RequestServiceModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NoticeMainFragment : BaseFragment<BaseViewModel, NoticeFragmentLayoutBinding>() {

    private val serviceRequest: RequestServiceModel by lazy { RequestServiceModel() }
    /**
     * Sent with every list request, so it must be set before initView triggers the first load.
     */
    var type = ""
    private val noticeListAdapter: NoticeListAdapter by lazy { NoticeListAdapter() }
    /**
     * Set when a detail page is opened; cleared by the next resume, which reloads the first
     * page.
     */
    var toDetail = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), noticeListAdapter)
        noticeListAdapter.setOnItemClickListener { adapter, view, position ->
            toDetail = true
            startActivity(
                Intent(
                    mActivity,
                    NoticeDetailActivity::class.java
                ).putExtra("id", noticeListAdapter.data[position].noticeId.toString())
            )
        }

        getData(true)
        mDatabind.refresh.setOnRefreshListener { getData(true) }
        mDatabind.refresh.setOnLoadMoreListener { getData(false) }
    }

    private fun getData(isRefresh: Boolean) {
        serviceRequest.getNoticeList(isRefresh, type)
    }

    override fun onResume() {
        super.onResume()
        if (toDetail) { toDetail = false; getData(true) }
    }

    override fun createObserver() {
        super.createObserver()

        serviceRequest.getNoticeListResult.observe(this) {
            // Both first-page and next-page results pass through this one handler.
            loadListData(it, noticeListAdapter, mDatabind.refresh)
        }

        serviceRequest.allReadResult.observe(this) { res->
            parseState(res, { getData(true) }, {})
        }

    }

}
