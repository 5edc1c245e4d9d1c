/*
 * Shows a two-column staggered grid of video list items loaded through RequestHomeModel, with
 * pull-to-refresh and load-more paging. The first load and each refresh call getVideoList(true),
 * and load-more calls getVideoList(false). Each result comes back through getVideoListResult and
 * is passed to loadListData together with the adapter and the refresh layout. Tapping an item
 * opens NewVideoListActivity with that item's bean. Collect events from eventViewModel update the
 * counts on matching items in place.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.databinding.HomeVideoListLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.HomeVideoListAdapter
import com.ixvolix.ui.other.NewVideoListActivity
import com.ixvolix.utils.StaggeredGridSpacingItemDecoration
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeVideoListFragment : BaseFragment<BaseViewModel, HomeVideoListLayoutBinding>() {

    private val requestHomeModel: RequestHomeModel by viewModels()

    private val homeVideoListAdapter by lazy { HomeVideoListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            homeVideoListAdapter
        )
        // The 12dp gap is converted to pixels for the current screen density.
        mDatabind.rvList.addItemDecoration(
            StaggeredGridSpacingItemDecoration(2, DensityUtil.dip2px(mActivity, 12f), false)
        )
        // Starts loading the first page as soon as the views are set up.
        requestHomeModel.getVideoList(true)

        mDatabind.refresh.setOnRefreshListener {
            requestHomeModel.getVideoList(true)
        }

        mDatabind.refresh.setOnLoadMoreListener {
            requestHomeModel.getVideoList(false)
        }

        homeVideoListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = homeVideoListAdapter.data[position]
            startActivity(
                Intent(mActivity, NewVideoListActivity::class.java)
                    .putExtra("videoListDataBean", bean)
            )
        }

    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.getVideoListResult.observe(this, { resultState ->
            loadListData(resultState, homeVideoListAdapter, mDatabind.refresh)
        })

        eventViewModel.collectFreshVideoListEvent.observeInFragment(this) {
            // Copies the collect, like, comment and share state onto each loaded item whose
            // videoId matches the event, without reloading the list.
            homeVideoListAdapter.data.forEachIndexed { index, any ->
                if ((any as VideoListDataBean).videoId == it?.videoId) {
                    any.collectionNum = it.collectionNum
                    any.isCollection = it.isCollection
                    any.likeNum = it.likeNum
                    any.isLike = it.isLike
                    any.commentNum = it.commentNum
                    any.shareNum = it.shareNum
                }
            }
        }
    }
}
