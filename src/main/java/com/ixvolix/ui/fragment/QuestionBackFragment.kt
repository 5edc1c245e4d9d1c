/*
 * Shows a paged list of problem feedback entries for one problemClass, each entry expanding into
 * its replies. getData builds the query from problemClass, pageSize and pageNum and asks
 * RequestQiuJvModel for a page. The result observer in createObserver then fills the adapter and
 * settles the refresh layout. pageNum and isFresh are shared state: pull-to-refresh and the
 * add-question event reset them before loading, load-more keeps pageNum, and each successful
 * response advances pageNum by one.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ProblemFeedBackListBean
import com.ixvolix.databinding.QiujvFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.network.ListDataUiState
import com.ixvolix.ui.adapter.QiuJvNodeAdapter
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class QuestionBackFragment():BaseFragment<BaseViewModel, QiujvFragmentLayoutBinding>() {

    // Kept in the arguments, so a fragment the system recreates keeps its problemClass.
    constructor(problemClass: String) : this() {
        arguments = Bundle().apply { putString("problemClass", problemClass) }
    }

    /**
     * Empty string when no argument was stored, as after the no-argument constructor.
     */
    val problemClass: String get() = arguments?.getString("problemClass") ?: ""

    private var pageSize = 20
    /**
     * Next page to request; it starts at 1 and is incremented only after a successful response, so
     * a failed load asks for the same page again.
     */
    internal var pageNum = 1
    /**
     * True when the pending request replaces the list, false when its rows are appended.
     */
    internal var isFresh = true
    private val questionListAdapter by lazy { QiuJvNodeAdapter() }
    private val qiuJvAdapter by lazy { QiuJvNodeAdapter() }

    private val requestQuestionModel: RequestQiuJvModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.clBottom.visibility = View.GONE
        mDatabind.rvQiujv.init(LinearLayoutManager(mActivity),questionListAdapter)
        //加载数据
        getData()
        mDatabind.refresh.setOnRefreshListener {
            isFresh = true
            // Reset before loading so the first page is fetched again and replaces the list.
            pageNum = 1
            getData()
        }

        mDatabind.refresh.setOnLoadMoreListener {
            // pageNum is left as it is, since the last success already moved it to the next page.
            isFresh = false
           getData()
        }
    }

    private fun getData(){
        val hashMap = HashMap<String, String>()
        // A problemClass of "0" sends no problemClass key, so the request carries no class filter.
        if (problemClass != "0"){
            hashMap["problemClass"] = problemClass
        }
        hashMap["pageSize"] = pageSize.toString()
        hashMap["pageNum"] = pageNum.toString()
        requestQuestionModel.getProblemFeedBackList(hashMap)
    }

    override fun createObserver() {
        super.createObserver()

        // With problemClass "0" every add event reloads the first page; otherwise only an event
        // whose value equals this fragment's problemClass does.
        eventViewModel.addQuestionSuccessEvent.observeInFragment(this, Observer {
            if (problemClass == "0"){
                pageNum = 1
                isFresh = true
                getData()
            }else{
                if (problemClass == it){
                    pageNum = 1
                    isFresh = true
                    getData()
                }
            }
        })

        requestQuestionModel.getProblemFeedBackListResult.observe(this) { resultState ->
            parseState(resultState, { response ->
                val temp: ArrayList<ProblemFeedBackListBean> =
                    response.rows.filter { it.problemClass != "0" } as ArrayList<ProblemFeedBackListBean>
                // Rows whose problemClass is "0" are dropped, and each kept row gets a copy of its
                // replyVoList as childNode so the node adapter can show the replies under it.
                if (temp.isNotEmpty()) {
                    for (bean in temp) {
                        bean.childNode = ArrayList<BaseNode>(bean.replyVoList)
                    }
                }

                // Example: a refresh with no rows gives isFirstEmpty true and shows the empty
                // view; a load-more with no rows gives isFirstEmpty false and ends with no more
                // data.
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isFresh,
                    isEmpty = temp.isEmpty(),
                    hasMore = !isFresh && temp.isNotEmpty(),
                    isFirstEmpty = isFresh && temp.isEmpty(),
                    listData = temp
                )

                if (listDataUiState.isFirstEmpty) {
                    questionListAdapter.setEmptyView(R.layout.empty_layout)
                    questionListAdapter.setList(listDataUiState.listData)
                    mDatabind.refresh?.finishRefresh(100)
                    mDatabind.refresh?.resetNoMoreData()
                } else {
                    //根据不同的状态，设置recyclerview的加载状态
                    if (listDataUiState.isRefresh) {
                        mDatabind.refresh?.finishRefresh(100)
                        questionListAdapter.setList(listDataUiState.listData)
                        mDatabind.refresh?.resetNoMoreData()
                    } else {
                        questionListAdapter.addData(listDataUiState.listData)
                        if (listDataUiState.listData.isNotEmpty()) {
                            mDatabind.refresh?.finishLoadMore(500)
                        } else {
                            mDatabind.refresh?.finishLoadMore(500)
                            mDatabind.refresh?.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                // Runs after every successful response, whether it had rows or not.
                pageNum++
            }, {
                // On failure both loading indicators stop and pageNum is unchanged.
                mDatabind.refresh.finishRefresh()
                mDatabind.refresh.finishLoadMore()
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }
}
