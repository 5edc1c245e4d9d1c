/*
 * Shows a paged list of feedback problems, filtered by the problemClass kept in the fragment
 * arguments. initView binds the adapter, loads the first page and ties pull-to-refresh and
 * load-more to getData. The results come back through requestHomeModel.problemFeedbackListResult,
 * which createObserver passes to the adapter. Tapping a row opens its details and stores its id,
 * which showSendPop later replies against. A successful reply, or an added question of a matching
 * class, reloads from the first page.
 */
package com.ixvolix.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FeedbackListFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ProblemListAdapter
import com.ixvolix.ui.other.ProblemDetailsActivity
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class FeedBackListFragment() : BaseFragment<BaseViewModel, FeedbackListFragmentLayoutBinding>() {

    // Kept in the arguments, so a fragment the system recreates keeps its problemClass.
    constructor(problemClass: String) : this() {
        arguments = Bundle().apply { putString("problemClass", problemClass) }
    }

    /**
     * Empty when no argument was set, which createObserver treats as a list of every class.
     */
    val problemClass: String get() = arguments?.getString("problemClass") ?: ""
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val problemClassListAdapter by lazy { ProblemListAdapter() }
    /**
     * Overwritten on each row tap and empty until the first one, so a reply always targets the
     * last row tapped.
     */
    private var id = ""


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvList.init(LinearLayoutManager(mActivity), problemClassListAdapter)
        problemClassListAdapter.setNbOnItemClickListener { adapter, view, position ->
            id = problemClassListAdapter.data[position].id

            startActivity(
                Intent(mActivity, ProblemDetailsActivity::class.java)
                    .putExtra("id", id)
            )

            // Marks the row read locally with isRead 0 and rebinds only that position, with no
            // reload from the server.
            val task = problemClassListAdapter.data[position]
            task.isRead = 0
            problemClassListAdapter.setData(position, task)


        }

        // Passing true starts again from the first page, while load-more passes false to add the
        // next page.
        getData(true)

        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
    }

    //点击回复
    fun showSendPop() {
        val popup = InputEditPopup(mActivity)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        // Gets the entered text as it and replies under the stored id; the result is handled in
        // createObserver.
        popup.positiveCallBack = {
            requestHomeModel.problemFeedbackReplyContent(
               id=id,
                replyContent = it,

                )
        }
    }


    fun getData(isRefesh: Boolean) {
        requestHomeModel.problemFeedbackList(
            isRefesh,
            problemClass
        )

    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.addQuestionSuccessEvent.observeInFragment(
            this
        ) {
            // An unfiltered list reloads on every added question; a filtered one only for its own
            // class, so "A" reloads on "A" but not on "B".
            if (problemClass == ""){
                getData(true)
            }else{
                if (problemClass == it){
                    getData(true)
                }
            }
        }
        requestHomeModel.problemFeedbackReplyContentResult.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                if (data) {
                    // Only a true result reloads from the first page, so the new reply shows up.
                    getData(true)
                }
            }, { error ->
            }
            )
        })

        // The only path by which list results reach the adapter and the refresh layout.
        requestHomeModel.problemFeedbackListResult.observe(this, Observer { data ->
            loadListData(data, problemClassListAdapter, mDatabind.refresh)
        })

    }
}
