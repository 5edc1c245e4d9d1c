/*
 * Shows a vertical list backed by DramaUpdateListAdapter; when the view is set up it requests
 * problem feedback entries from RequestQiuJvModel and observes that model's result through
 * parseState.
 */
package com.ixvolix.ui.message

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.NoticeFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DramaUpdateListAdapter
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class MessageQiuJvFragment : BaseFragment<BaseViewModel, NoticeFragmentLayoutBinding>() {
    private val requestQiuJvModel: RequestQiuJvModel by viewModels()
    /**
     * Lazy, so the adapter is built on first access in initView and the same instance stays bound
     * to the list.
     */
    private val dramaUpdateListAdapter by lazy { DramaUpdateListAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), dramaUpdateListAdapter)
        getData()
    }

    /**
     * Sends one request for only the first page, with up to 100 entries and problemClass "0"; all
     * values go as strings.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        map["pageSize"] = "100"
        map["pageNum"] = "1"
        map["problemClass"] = "0"
        requestQiuJvModel.getProblemFeedBackList(map)
    }

    override fun createObserver() {
        super.createObserver()
        // Observes with the fragment itself as the lifecycle owner.
        requestQiuJvModel.getProblemFeedBackListResult.observe(this){ state ->
            parseState(state,{

            })
        }
    }
}
