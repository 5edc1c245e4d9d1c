/*
 * Shows a pull-to-refresh, load-more list of articles for one category, given as the "type"
 * argument. initView reads the type and wires the list adapter and the click and refresh
 * listeners. The first fetch waits for lazyLoadData. Each request goes through RequestHomeModel,
 * and its articleListResult is observed in createObserver, where loadListData fills the adapter
 * and settles the refresh layout. Tapping a row opens InDetailActivity with that row's articleId.
 */
package com.ixvolix.ui.`in`

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.DramaMainFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.InAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Package:        com.ixvolix.ui.in
 * @ClassName:      InMainFragment
 */
class InMainFragment : BaseFragment<BaseViewModel, DramaMainFragmentLayoutBinding>() {
    companion object {
        /**
         * Storing type in the arguments Bundle lets it be read back in initView, even after the
         * system recreates the fragment.
         */
        fun newInstance(type: String): InMainFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = InMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var type = ""
    private val inAdapter: InAdapter by lazy { InAdapter() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // If the key is missing, getString gives null and toString turns that into the text
            // "null", so type never holds null.
            type = it.getString("type").toString()
        }

        mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), inAdapter)
        // position indexes the adapter's current data, so the id sent matches the row tapped.
        inAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(mActivity, InDetailActivity::class.java)
                    .putExtra("id", inAdapter.data[position].articleId)
            )
        }
        mDatabind.includedRv.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.includedRv.refresh.setOnLoadMoreListener {
            // false is passed for load-more, while true is passed on pull-to-refresh and on first
            // load.
            getDatas(false)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The first request runs here rather than in initView, when the page is first loaded
        // lazily.
        getDatas(true)
    }

    override fun createObserver() {
        requestHomeModel.apply {
            articleListResult.observe(this@InMainFragment) { resultState ->
                loadListData(
                    resultState,
                    inAdapter,
                    mDatabind.includedRv.refresh
                )
            }
        }
    }

    /**
     * refresh =true 刷新数据
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.articleList(reffresh, type)
    }

}
