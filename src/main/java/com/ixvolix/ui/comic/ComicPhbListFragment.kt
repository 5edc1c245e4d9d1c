/*
 * Shows a ranked comic list in a refreshable RecyclerView. initView wires the adapter and requests
 * the list, and createObserver fills the adapter whenever getHomeMoreListResult emits.
 * Pull-to-refresh repeats the same request.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.databinding.PhbFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.PhbFragmentComicListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel

class ComicPhbListFragment:BaseFragment<RequestHomeModel,PhbFragmentLayoutBinding>() {
    private val phbAdapter by lazy { PhbFragmentComicListAdapter() }
    private var pageNum = 1;
    /**
     * Holds the "param" argument, or an empty string when none was passed.
     */
    private var param = ""

    companion object {
        /**
         * The arguments are attached to the new fragment so that initView can read "param" from
         * them.
         */
        fun newInstance(
            args: Bundle?
        ): ComicPhbListFragment = ComicPhbListFragment().apply { arguments = args }
    }
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            param = it.getString("param") ?: ""
        }
        mDatabind.tvBd.visibility = View.GONE
        mDatabind.tvRemark.visibility = View.GONE
        mDatabind.rvWeekHot.init(LinearLayoutManager(mActivity),phbAdapter)

        phbAdapter.setEmptyView(R.layout.empty_layout)
        // The position indexes phbAdapter.data, so a tap opens the details of the item shown
        // there.
        phbAdapter.setOnItemClickListener { _, _, position ->
            //跳转详情
            startActivity(Intent(mActivity, ComicDetailsActivity::class.java).putExtra("dramaId",phbAdapter.data[position].dramaId))
        }

        mDatabind.srlRefresh.setOnRefreshListener {
            mViewModel.getComicPhbList(mActivity,param,pageNum)
        }
        mViewModel.getComicPhbList(mActivity,param,pageNum)
    }
    override fun createObserver() {
        super.createObserver()
        // setList replaces the list rather than appending to it, so each response shows only the
        // latest data.
        mViewModel.getHomeMoreListResult.observe(this) {
            mDatabind.srlRefresh.finishRefresh(100)
            phbAdapter.setList(it)
            mDatabind.srlRefresh.resetNoMoreData()
        }
    }

}
