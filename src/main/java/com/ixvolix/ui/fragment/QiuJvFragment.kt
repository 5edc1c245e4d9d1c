/*
 * Shows problem-feedback rows as a two-level expandable list, loading them when the view is
 * created and again whenever the shared add event reports true. getData sends a fixed request
 * through RequestQiuJvModel. The observer attaches each row's replies as child nodes before
 * handing the rows to the node adapter. Two buttons open popups: one for submitting feedback and
 * one for adding, whose callback can open a detail screen.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.QiujvFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.QiuJvNodeAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.view.pop.AddJvPopup
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

//求剧fragment
class QiuJvFragment : BaseFragment<BaseViewModel, QiujvFragmentLayoutBinding>(), View.OnClickListener {
    internal val qiuJvAdapter by lazy { QiuJvNodeAdapter() }
    private val requestQiuJvModel: RequestQiuJvModel by viewModels()

    private var headTvName: TextView? = null
    /**
     * Passed only to QuestionSubmitPopup; getData sends its own literal "0".
     */
    private var problemClass = "0"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        mDatabind.rvQiujv.run {
            init(LinearLayoutManager(mActivity), qiuJvAdapter)
            qiuJvAdapter.setEmptyView(R.layout.empty_layout)
        }
        getData()
    }

    private fun getData() {
        val map = HashMap<String, String>()
        // Always asks for page 1 with 100 items, so at most 100 rows are shown and no further
        // pages are requested.
        map["pageSize"] = "100"
        map["pageNum"] = "1"
        map["problemClass"] = "0"
        requestQiuJvModel.getProblemFeedBackList(map)
    }

    override fun createObserver() {
        super.createObserver()
        // Only a true event triggers a reload; false is ignored.
        eventViewModel.addJvSuccessEvent.observeInFragment(this) {
            if (it)
                getData()
        }
        requestQiuJvModel.getProblemFeedBackListResult.observe(this) {
            parseState(it, { data ->
                if (data.rows.isNotEmpty()) {
                    data.rows.forEach { item ->
                        val tmpList = ArrayList<BaseNode>()
                        item.replyVoList.forEach {
                            tmpList.add(it)
                        }
                        item.childNode = tmpList
                    }
                    qiuJvAdapter.setList(data.rows)
                }
            })
        }
    }

    override fun onClick(v: View) {
        // Clicks from any other view id do nothing.
        when (v.id) {
            R.id.tv_feedback -> {
                showQuestionDialog()
            }
            R.id.tv_qiujv -> {
                showAddJvDialog()
            }
        }
    }

    /**
     * 问题反馈弹窗
     */
    private fun showQuestionDialog() {
        val maskPopupView = QuestionSubmitPopup(mActivity, problemClass, "play")
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .enableDrag(false)
            .asCustom(
                maskPopupView
            ).show()
    }

    private fun showAddJvDialog() {
        val addjvPopup = AddJvPopup(mActivity)
        XPopup.Builder(mActivity)
            .autoOpenSoftInput(false)
            .dismissOnTouchOutside(false)
            .asCustom(addjvPopup)
            .show()

        // Assigned after show(); type 1 opens DramaDetailActivity with the id as "dramaId", other
        // types do nothing.
        addjvPopup.submitCallBack = { type, id ->
            when (type) {
                1 -> {
                    startActivity(Intent(mActivity, DramaDetailActivity::class.java).putExtra("dramaId", id))
                }
            }
        }
    }

}
