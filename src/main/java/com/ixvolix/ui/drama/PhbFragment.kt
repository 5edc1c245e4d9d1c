/*
 * Shows a ranked list of dramas in a pull-to-refresh RecyclerView, loaded through RequestHomeModel
 * with the page param, a ranking field (type) and a label filter (labelsId). initView picks the
 * starting ranking field from the passed entries, opens the detail screen on taps and sends the
 * first request. createObserver puts each result into the adapter. Choosing a field in the popup
 * or receiving freshBdListEvent sends the same request again with the new value, and the result
 * replaces the whole list.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.OrderDataVosBean
import com.ixvolix.databinding.PhbFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.PhbFragmentDramaVerticalAdapter
import com.ixvolix.view.pop.BdListDialog
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PhbFragment() : BaseFragment<BaseViewModel, PhbFragmentLayoutBinding>() {

    // Kept in the arguments, so a fragment the system recreates keeps its chart.
    constructor(param: String?, title: String?, remark: String?, list: List<OrderDataVosBean>) : this() {
        arguments = Bundle().apply {
            putString("param", param)
            putString("title", title)
            putString("remark", remark)
            putSerializable("list", ArrayList(list))
        }
    }

    val param: String? get() = arguments?.getString("param")
    val title: String? get() = arguments?.getString("title")
    val remark: String? get() = arguments?.getString("remark")
    @Suppress("UNCHECKED_CAST")
    val list: List<OrderDataVosBean> get() = arguments?.getSerializable("list") as? List<OrderDataVosBean> ?: emptyList()
    /**
     * Default ranking field, used only when list is empty. Otherwise initView replaces it with the
     * chosen entry's field, and the popup replaces it with the user's pick.
     */
    private var type = "weekCollectNum"
    /**
     * Label filter sent with every request. It starts empty and only freshBdListEvent changes it.
     */
    private var labelsId = ""
    private val requestHomeModel by lazy {
        RequestHomeModel()
    }

    /**
     * 排行榜适配器
     */
    private val phbAdapter: PhbFragmentDramaVerticalAdapter by lazy {
        PhbFragmentDramaVerticalAdapter(title ?: "")
    }

    private var pageNum = 1

    override fun initView(savedInstanceState: Bundle?) = mDatabind.run {
        rvWeekHot.init(LinearLayoutManager(mActivity), phbAdapter)
        tvRemark.text = remark
        // With no entries, type keeps its default and tvBd keeps its layout text. This check also
        // stops list[0] from throwing.
        if (list.isNotEmpty()) {
            // Prefer the weekly chart, otherwise fall back to the first entry
            val bean = list.find { it.label == "周榜" } ?: list[0]
            type = bean.field
            tvBd.text = bean.label
        }
        // Shown when a result delivered to setList is empty.
        phbAdapter.setEmptyView(R.layout.empty_layout)
        phbAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this@PhbFragment.mActivity, DramaDetailActivity::class.java)
                    .putExtra("dramaId", phbAdapter.data[position].dramaId)
            )
        }
        srlRefresh.setOnRefreshListener {
            // A pull repeats the current query with whatever type and labelsId hold at that
            // moment.
            requestHomeModel.getHomeMoreList(mActivity, param ?: "", 0, pageNum, type, labelsId)
        }
        requestHomeModel.getHomeMoreList(mActivity, param ?: "", 0, pageNum, type, labelsId)

        tvBd.setOnClickListener {
            showDialog()
        }
        Unit
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.getHomeMoreListResult.observe(this@PhbFragment) {
            // Ends the spinner after a 100 ms delay. This also covers the first load, which is not
            // started by a pull.
            mDatabind.srlRefresh.finishRefresh(100)
            phbAdapter.setList(it)
            mDatabind.srlRefresh.resetNoMoreData()
        }
        eventViewModel.freshBdListEvent.observe(this@PhbFragment) {
            labelsId = it
            requestHomeModel.getHomeMoreList(mActivity, param ?: "", 0, pageNum, type, labelsId)
        }
    }

    private fun showDialog() {
        // The current type goes to the dialog, which also receives the same entries that initView
        // chose from.
        val dialog = BdListDialog(mActivity, type, list)
        XPopup.Builder(mActivity)
            .asCustom(dialog)
            .show()
        // The callback is assigned after show(). It stores the picked field and its label, then
        // reloads the list.
        dialog.clickCallBack = { id, s ->
            type = id
            mDatabind.tvBd.text = s
            requestHomeModel.getHomeMoreList(mActivity, param ?: "", 0, pageNum, type, labelsId)
        }
    }

}
