/*
 * Loads one ranking's novels, selected by the "param" argument, into a list with an empty-state
 * layout. Tapping a row opens NovelDetailsActivity with that novel's bookId. The first load and
 * pull-to-refresh make the same request, and the observer replaces the whole list each time.
 */
package com.ixvolix.ui.novel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.PhbFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.PhbFragmentNovelListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel

class NovelPhbListFragment : BaseFragment<RequestHomeModel, PhbFragmentLayoutBinding>() {
    private val phbAdapter by lazy { PhbFragmentNovelListAdapter() }
    private var param = ""
    /**
     * Never changed here, so every request asks for page 1.
     */
    private var pageNum=1

    companion object {
        fun newInstance(param: Bundle): NovelPhbListFragment {
            val fragment = NovelPhbListFragment()
            fragment.arguments = param
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            param = it.getString("param")?:""
        }
        // Hides two text views of the shared layout.
        mDatabind.tvBd.visibility=View.GONE
        mDatabind.tvRemark.visibility=View.GONE
        mDatabind.rvWeekHot.init(LinearLayoutManager(mActivity), phbAdapter)
        phbAdapter.setEmptyView(R.layout.empty_layout)
        phbAdapter.setOnItemClickListener { _, view,position ->
            startActivity(Intent(mActivity,NovelDetailsActivity::class.java)
                .putExtra("bookId",phbAdapter.data[position].bookId))
        }

        mDatabind.srlRefresh.setOnRefreshListener {
            mViewModel.getNovelPhbList(mActivity,param, pageNum)
        }
        mViewModel.getNovelPhbList(mActivity,param, pageNum)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getNovelPhbListResult.observe(this){
            mDatabind.srlRefresh.finishRefresh(100)
            // setList replaces the old rows, and an empty result shows the empty layout set
            // earlier.
            phbAdapter.setList(it)
            // Clears any no-more-data state on the refresh layout after each load.
            mDatabind.srlRefresh.resetNoMoreData()
        }
    }
}
