/*
 * Shows one of three novel lists, chosen by the "type" argument: local reading records stored in
 * ObjectBox, the user's collected novels, or purchased novels. initView attaches the matching
 * adapter and wires taps, and getData loads whichever list is active. The local records load
 * synchronously, while the other two lists arrive through view-model results observed in
 * createObserver. onResume, pull-to-refresh and app-wide events all funnel back into getData.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.BookRecordBean
import com.ixvolix.databinding.DramaFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.NovelBuyListAdapter
import com.ixvolix.ui.novel.NovelCollectListAdapter
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelPlayRecordListAdapter
import com.ixvolix.ui.novel.ReadActivity
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ListenNovelChildFragment : BaseFragment<BaseViewModel, DramaFragmentLayoutBinding>() {
    /**
     * Stays 1 when arguments are null, but a bundle without a "type" key yields 0 from getInt,
     * which selects the purchased list.
     */
    private var type = 1
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
        }
        when (type) {
            1 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity),novelPlayRecordListAdapter)
                novelPlayRecordListAdapter.setEmptyView(R.layout.empty_layout)
                // Load-more is disabled for every type, so only pull-to-refresh, onResume and the
                // events reload data.
                mDatabind.refresh.setEnableLoadMore(false)
            }

            2 -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), novelCollectListAdapter)
                novelCollectListAdapter.setEmptyView(R.layout.empty_layout)
                mDatabind.refresh.setEnableLoadMore(false)
            }
            else -> {
                mDatabind.rvList.init(LinearLayoutManager(mActivity), novelBuyListAdapter)
                novelBuyListAdapter.setEmptyView(R.layout.empty_layout)
                mDatabind.refresh.setEnableLoadMore(false)
            }
        }
        // Listeners are set on all three adapters whatever the type, but adapters not attached to
        // rvList show no rows, so their listeners never fire.
        novelPlayRecordListAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = novelPlayRecordListAdapter.data[position]
            startActivity(
                Intent(mActivity, ReadActivity::class.java)
                    .putExtra("bookId", bean.bookId)
                    .putExtra("indexId", bean.chapterName)
                    .putExtra("novelName", bean.bookName)
            )
        }
        novelPlayRecordListAdapter.setNbOnItemChildClickListener { _, view, position ->
            val bean = novelPlayRecordListAdapter.data[position]
            when (view.id) {
                R.id.iv_del -> {
                    currentCollectPos = position
                    val list = ArrayList<BookRecordBean>()
                    // The record is wrapped in a one-element list because deleteBookRecordBean
                    // takes a list. getData then re-queries ObjectBox so the removed row
                    // disappears at once.
                    list.add(bean)
                    ObjectBox.deleteBookRecordBean(list)
                    getData()
                }
            }
        }

        novelCollectListAdapter.setNbOnItemChildClickListener { _, view, position ->
            val bean = novelCollectListAdapter.data[position]
            when (view.id) {
                R.id.iv_del -> {
                    currentCollectPos = position
                    // Only the server request is sent here; the row disappears later, when
                    // novelDeleteCollectListResult reports true and the list is refetched.
                    requestBookModel.novelDeleteCollect(bean.bookId)
                }
            }
        }
        novelCollectListAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = novelCollectListAdapter.data[position]
            startActivity(
                Intent(mActivity, NovelDetailsActivity::class.java)
                    .putExtra("bookId", bean.bookId)
            )
        }
        novelBuyListAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = novelBuyListAdapter.data[position]
            startActivity(
                Intent(mActivity, NovelDetailsActivity::class.java)
                    .putExtra("bookId", bean.bookId)
            )
        }


        mDatabind.refresh.setOnRefreshListener {
            getData(isFresh = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes records written while reading appear when the user
        // returns from ReadActivity.
        getData(isFresh = true)
    }

    private var currentCollectPos = 0

    // type 1: local reading records, type 2: collected novels, otherwise: purchased novels
    private fun getData(isShow: Boolean = false, isFresh: Boolean = true) {
        // isShow is only passed to the collection request and isFresh only to the purchase
        // request; type 1 ignores both.
        when (type) {
            1 -> {
                val list:MutableList<BookRecordBean> = ObjectBox.queryBookRecordBeanList()
                // The ObjectBox query has already returned, so the refresh indicator can stop
                // before the rows are set.
                mDatabind.refresh.finishRefresh()
                novelPlayRecordListAdapter.setList(list)
            }
            2 -> {
                requestBookModel.getNovelCollectHistoryList(isShow)
            }
            else -> {
                // Purchases are requested ten per page. With load-more disabled, each call here
                // asks for a fresh first page.
                requestUserModel.queryBugBookListPageList(isFresh, 10)
            }
        }

    }


    private val requestBookModel: RequestBookModel by lazy { RequestBookModel() }

    private val novelCollectListAdapter: NovelCollectListAdapter by lazy {
        NovelCollectListAdapter()
    }

    private val novelPlayRecordListAdapter: NovelPlayRecordListAdapter by lazy {
        NovelPlayRecordListAdapter()
    }


    private val novelBuyListAdapter: NovelBuyListAdapter by lazy {
        NovelBuyListAdapter()
    }

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }


    companion object {
        /**
         * Stores the bundle as the fragment's arguments, so initView reads "type" from the same
         * bundle.
         */
        fun newInstance(args: Bundle?): ListenNovelChildFragment {
            val dramaMyChildFragment = ListenNovelChildFragment()
            dramaMyChildFragment.arguments = args
            return dramaMyChildFragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only the "listen" tab event triggers a reload here, and it passes isShow = true to the
        // collection request.
        eventViewModel.bottomBarRefreshEvent.observeInFragment(this, {
            if (it=="listen"){
                getData(true)
            }
        })
        requestBookModel.novelDeleteCollectListResult.observe(this, {
            if (it) {
                // The collected list is refetched so the shown rows match the server.
                getData()
            }
        })
        // The refresh indicator stops on both success and failure. On failure the current rows are
        // kept and the error message is shown as a toast.
        requestBookModel.getNovelCollectHistoryListResult.observe(this, { resultState ->
            parseState(resultState, {
                mDatabind.refresh.finishRefresh()
                novelCollectListAdapter.setList(it)
            }, {
                mDatabind.refresh.finishRefresh()
                Toast.makeText(mActivity, it.errorMsg, Toast.LENGTH_SHORT).show()
            })
        })
        eventViewModel.recordClean.observeInFragment(this) {
            // The clear request matches on the event's type and position, not on this fragment's
            // type. Every local record is deleted, and then whichever list this fragment shows is
            // reloaded.
            if (it.type == 1 && it.position == 0) {

                val list:MutableList<BookRecordBean> = ObjectBox.queryBookRecordBeanList()
                ObjectBox.deleteBookRecordBean(list)
                getData(true)
            }
        }

        // Unlike the collected list, purchase results go through the shared loadListData helper,
        // which receives the adapter and refresh layout.
        requestUserModel.queryBugBookListPageListResult.observe(this, { resultState ->
            loadListData(resultState, novelBuyListAdapter, mDatabind.refresh)
        })
    }


}
