/*
 * Shows a paged list of problem-feedback entries for one problemClass and opens a details screen
 * for a tapped entry. initView wires the list, pull-to-refresh and load-more to getData, which
 * asks RequestHomeModel for data, and createObserver passes each result to the adapter. The reply
 * popup sends text for the last tapped entry and reloads the list when the reply succeeds.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvolix.eventViewModel
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FeedbackListFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.CustomerCenterListAdapter
import com.ixvolix.ui.other.ProblemDetailsActivity
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class CustomerCenterListFragment() :
    BaseFragment<BaseViewModel, FeedbackListFragmentLayoutBinding>() {

    // Kept in the arguments, so a fragment the system recreates keeps its problemClass.
    constructor(problemClass: String) : this() {
        arguments = Bundle().apply { putString("problemClass", problemClass) }
    }

    /**
     * Falls back to an empty string when no argument was set; createObserver treats that as
     * matching every added question.
     */
    val problemClass: String get() = arguments?.getString("problemClass") ?: ""
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val customerCenterListAdapter: CustomerCenterListAdapter by lazy { CustomerCenterListAdapter() }


    /**
     * Id of the most recently tapped entry, which showSendPop replies to; it stays empty until the
     * first tap.
     */
    private var id: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), customerCenterListAdapter)
        customerCenterListAdapter.setNbOnItemClickListener { adapter, view, position ->
            id = customerCenterListAdapter.data[position].id
            startActivity(
                Intent(mActivity, ProblemDetailsActivity::class.java).putExtra(
                    "id",
                    id
                )
            )
        }
        // The first load passes true, like pull-to-refresh; load-more passes false.
        getData(true)
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }

    }

    fun showSendPop() {
        val inputEditPopup = InputEditPopup(mActivity)
        XPopup.Builder(mActivity).autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(inputEditPopup).show()
        // Each confirm sends the entered text with the id held at that moment.
        inputEditPopup.positiveCallBack = {
            requestHomeModel.problemFeedbackReplyContent(id, it)
        }
    }

    /**       * 刷新问题反馈列表       */
    fun getData(isRefesh: Boolean) {

        requestHomeModel.problemFeedbackList(isRefesh, problemClass)
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.addQuestionSuccessEvent.observeInFragment(this, Observer {
            if (problemClass == "") {
                getData(true)
            } else {
                // The event value is cast to String; for example, with problemClass "A" only an
                // event carrying "A" reloads.
                if (problemClass == (it as String)) {
                    getData(true)
                }
            }

        })
        requestHomeModel.problemFeedbackReplyContentResult.observe(this) { resultState ->
            parseState(resultState, {
                // Only a true result reloads; the error branch does nothing.
                if (it) {
                    getData(true)
                }
            }, {

            })
        }

        requestHomeModel.problemFeedbackListResult.observe(this) {
            // Each page result goes to loadListData together with the adapter and the refresh
            // layout.
            loadListData(it, customerCenterListAdapter, mDatabind.refresh)
        }
    }
}
