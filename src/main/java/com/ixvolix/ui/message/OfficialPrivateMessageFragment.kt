/*
 * Shows station messages in a list with pull-to-refresh and load-more, and opens a detail screen
 * when a row is tapped. Requests go through a lazily created RequestServiceModel. Its
 * getStationMsgListResult LiveData delivers each result to loadListData, which updates the adapter
 * and the refresh layout. Refreshing passes true to getData and loading more passes false.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.NoticeFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.OfficialPrivateMessageAdapter
import com.ixvolix.viewmodel.request.RequestServiceModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class OfficialPrivateMessageFragment : BaseFragment<BaseViewModel, NoticeFragmentLayoutBinding>() {
    private val officialPrivateMessageAdapter by lazy { OfficialPrivateMessageAdapter() }
    private val requestServiceModel by lazy { RequestServiceModel() }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), officialPrivateMessageAdapter)
        officialPrivateMessageAdapter.setEmptyView(R.layout.empty_layout)
        // The first load takes the same path as a pull-to-refresh.
        getData(true)
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        officialPrivateMessageAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = officialPrivateMessageAdapter.data[position]
            // The detail screen gets the tapped item's msgId as a string extra under the key
            // "msgId".
            startActivity(
                Intent(mActivity, StationMsgDetailsActivity::class.java).putExtra(
                    "msgId",item.msgId.toString()
                )
            )
        }
    }

    private fun getData(isRefresh: Boolean) {
        requestServiceModel.getStationMsgList(isRefresh)
    }

    override fun createObserver() {
        super.createObserver()
        // The fragment is the lifecycle owner, so results arrive only while it is active.
        requestServiceModel.getStationMsgListResult.observe(this) {
            loadListData(it, officialPrivateMessageAdapter, mDatabind.refresh)
        }
    }
}
