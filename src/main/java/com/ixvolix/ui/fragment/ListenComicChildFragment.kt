/*
 * Shows one of three comic lists inside a tab, chosen by the "type" argument: 1 for play records
 * read from local ObjectBox storage, 2 for collected items and 3 for purchases fetched through
 * RequestUserModel. initView reads the type, attaches the matching adapter, wires clicks and
 * starts the first load. createObserver feeds network results into the adapters through
 * loadListData and reloads on app-wide events. getData is the single entry point for loading, and
 * currentCollectPos carries the clicked row from a cancel-collect click to the result observer
 * that removes it.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.eventViewModel
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.DramaFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.ComicBuyListAdapter
import com.ixvolix.ui.comic.ComicCollectListAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicPlayRecordListAdapter
import com.ixvolix.ui.comic.ComicReadActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 听漫 子fragment  1 播放记录 2 收藏 3 已购买
 */
class ListenComicChildFragment : BaseFragment<BaseViewModel, DramaFragmentLayoutBinding>() {

    /**
     * Each adapter is created lazily and all three get click listeners in initView, but only the
     * one matching type is attached to the RecyclerView.
     */
    private val comicPlayRecordListAdapter by lazy { ComicPlayRecordListAdapter() }

    private val comicCollectListAdapter by lazy { ComicCollectListAdapter() }

    private val comicBuyListAdapter by lazy { ComicBuyListAdapter() }

    /**
     * These request models are constructed directly rather than obtained from a ViewModel
     * provider, so each fragment instance has its own.
     */
    private val requestUserModel by lazy { RequestUserModel() }

    private val requestHomeModel by lazy { RequestHomeModel() }

    //1 播放记录 2 收藏 3 购买
    private var type = 1

    //记录收藏的列表中当前点击的点
    internal var currentCollectPos = 0

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
        }
        // Play records are read from local storage in one piece, so load-more is off for type 1;
        // the two network lists page and keep it on.
        when (type) {
            1 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), comicPlayRecordListAdapter)
                comicPlayRecordListAdapter.setEmptyView(R.layout.empty_layout)
                mDatabind.refresh.setEnableLoadMore(false)
            }

            2 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), comicCollectListAdapter)
                comicCollectListAdapter.setEmptyView(R.layout.empty_layout)
                mDatabind.refresh.setEnableLoadMore(true)
            }

            3 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), comicBuyListAdapter)
                comicBuyListAdapter.setEmptyView(R.layout.empty_layout)
                mDatabind.refresh.setEnableLoadMore(true)
            }
        }
        // The first load passes isFresh false; pull-to-refresh passes true to restart paging, and
        // load-more passes false to fetch the next page.
        getData()
        mDatabind.refresh.setOnRefreshListener { getData(true) }
        mDatabind.refresh.setOnLoadMoreListener { getData(false) }
        //播放记录
        comicPlayRecordListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val bean = comicPlayRecordListAdapter.data[position]
            when (view.id) {
                R.id.iv_del -> {
                    // Deletes just this record from local storage, then reloads the whole list
                    // from storage instead of removing the row from the adapter.
                    ObjectBox.deleteComicRecord(arrayListOf(bean))
                    getData()
                }
            }
        }

        // The record's comicId and comicChapterId are sent under the keys "dramaId" and
        // "dramaSeriesId", which are the names ComicReadActivity receives.
        comicPlayRecordListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = comicPlayRecordListAdapter.data[position]
            startActivity(
                Intent(mActivity, ComicReadActivity::class.java).putExtra("dramaId", bean.comicId)
                    .putExtra("name", bean.comicName)
                    .putExtra("dramaSeriesId", bean.comicChapterId)
            )
        }

        //收藏记录
        comicCollectListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val bean = comicCollectListAdapter.data[position]
            when (view.id) {
                R.id.iv_del -> {
                    //取消收藏
                    currentCollectPos = position
                    // A null dramaId is sent as an empty string, and the row stays in the list
                    // until saveOrCancelCollectResult reports success.
                    requestHomeModel.saveOrCancelCollect(bean.dramaId ?: "", isShowDialog = true)
                }
            }
        }

        comicCollectListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = comicCollectListAdapter.data[position]
            startActivity(
                Intent(mActivity, ComicDetailsActivity::class.java).apply {
                    putExtra("dramaId", bean.dramaId)
                })
        }
        comicBuyListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = comicBuyListAdapter.data[position]
            startActivity(
                Intent(mActivity, ComicDetailsActivity::class.java).apply {
                    putExtra("dramaId", bean.dramaId)
                })
        }
        // On success, removes the row at currentCollectPos, so it depends on that field still
        // holding the position of the last delete click; the failure branch does nothing.
        requestHomeModel.saveOrCancelCollectResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                comicCollectListAdapter.removeAt(currentCollectPos)
            }, {})
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestUserModel.buyComicsListResult.observe(this) { resultState ->
            loadListData(resultState, comicBuyListAdapter, mDatabind.refresh)
        }
        // Reloads from the first page when the bottom bar emits "listen"; any other name is
        // ignored.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this) { name ->
            when (name) {
                "listen" -> {
                    getData(true)
                }
            }
        }
        eventViewModel.freshComicHistoryListEvent.observeInFragment(this, Observer {
            if (it) {
                getData(true)
            }
        })
        // Only a clear event with type 2 and position 0 acts here: every stored comic record is
        // queried and deleted, then the list reloads.
        eventViewModel.recordClean.observeInFragment(this) { recordClearBean ->
            if (recordClearBean.type == 2) {
                when (recordClearBean.position) {
                    0 -> {
                        ObjectBox.deleteComicRecord(ObjectBox.queryComicRecordList())
                        getData(true)
                    }
                }
            }
        }
        requestUserModel.collectDramaListV2Result.observe(this) { resultState ->
            loadListData(resultState, comicCollectListAdapter, mDatabind.refresh)
        }
    }

    /**
     * Type 1 loads synchronously from storage and ends the refresh indicator itself. The other
     * types start a request whose result comes back through the observers in createObserver, where
     * loadListData updates the adapter and the refresh layout.
     */
    private fun getData(isFresh: Boolean = false) {
        when (type) {
            1 -> ObjectBox.queryComicRecordList().let {
                mDatabind.refresh.finishRefresh()
                comicPlayRecordListAdapter.setList(it)
            }

            // dramaType "1" limits the collected list to this tab's items; isFresh true restarts
            // paging from the first page.
            2 -> requestUserModel.collectDramaListV2(isFresh, dramaType = "1")
            else -> {
                // Every type other than 1 and 2 ends up here.
                requestUserModel.buyComicsList(isFresh, 100)
            }
        }
    }

    companion object {
        /**
         * The args bundle should hold an int under "type", which initView reads before choosing
         * which list to show.
         */
        fun newInstance(args: Bundle?): ListenComicChildFragment {
            val fragment = ListenComicChildFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
