/*
 * Shows one tab's paged drama list with pull-to-refresh and load-more, choosing the request from
 * fragmentType and position. initView connects the list, refresh and load-more callbacks to
 * getData, which asks requestHomeModel for a page. createObserver passes each dramaAllListResult
 * value to loadListData with the adapter and refresh view. Tapping an item opens
 * DramaDetailActivity with that item's dramaId.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.ZoneFragmentListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * fragmentType and position are kept in the arguments, so a fragment the system recreates through
 * the no-argument constructor keeps them.
 */
class ZoneListFragment() : BaseFragment<BaseViewModel, ZoneFragmentListLayoutBinding>() {

    constructor(fragmentType: String, position: Int) : this() {
        arguments = Bundle().apply {
            putString("fragmentType", fragmentType)
            putInt("position", position)
        }
    }

    /**
     * With no argument this is the empty string, which matches neither branch in getData, so no
     * request is made.
     */
    val fragmentType: String get() = arguments?.getString("fragmentType") ?: ""
    val position: Int get() = arguments?.getInt("position") ?: 0

    /**
     * getData sends requests through this instance and createObserver watches its result, so both
     * must use the same lazily created object.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val dramaVerticalAdapter: DramaVerticalAdapter1 by lazy { DramaVerticalAdapter1() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), dramaVerticalAdapter)
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }

        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        // Loads the first page as soon as the view is built; the data arrives through the observer
        // set up in createObserver.
        getData(true)

        // Here position is the tapped item's index in the adapter, not the fragment's position
        // property.
        dramaVerticalAdapter.setNbOnItemClickListener { adapter, view, position ->
            val dramaBean = dramaVerticalAdapter.data[position]
            startActivity(
                Intent(mActivity, DramaDetailActivity::class.java).putExtra(
                    "dramaId",
                    dramaBean.dramaId
                )
            )
        }

    }

    override fun createObserver() {
        super.createObserver()
        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        requestHomeModel.dramaAllListResult.observe(this) {
            loadListData(
                it,
                dramaVerticalAdapter,
                mDatabind.refresh
            )
        }
    }


    /**
     * isFresh is true for the first load and pull-to-refresh and false for load-more; every
     * request asks for 20 items.
     */
    private fun getData(isFresh: Boolean) {
        if (fragmentType == "free") {
            if (position == 0) {
                requestHomeModel.dramaAllList(
                    isRefresh = isFresh,
                    listenPermission = "0",
                    pageSize = 20,
                    isRecommend = true
                )

            } else {
                // Free tabs after the first filter by a fixed subjectId instead of
                // listenPermission and do not set isRecommend.
                requestHomeModel.dramaAllList(
                    isRefresh = isFresh,
                    subjectId = "1829787230718357505",
                    pageSize = 20
                )
            }
        } else if (fragmentType == "member") {
            // Member tabs differ from each other only by listenPermission ("1" for position 0, "2"
            // otherwise).
            if (position == 0) {
                requestHomeModel.dramaAllList(
                    isRefresh = isFresh,
                    listenPermission = "1",
                    pageSize = 20,
                    isRecommend = true
                )

            } else {
                requestHomeModel.dramaAllList(
                    isRefresh = isFresh,
                    listenPermission = "2",
                    pageSize = 20,
                    isRecommend = true
                )
            }

        }
    }
}
