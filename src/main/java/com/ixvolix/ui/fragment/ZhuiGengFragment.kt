/*
 * Shows drama update plans under a header that reports the total plan count. getData always
 * requests one fixed page of 200 plans, so the list has no paging or pull-to-refresh. Tapping a
 * child view of a plan that is not yet liked sends a like request, and a true result reloads the
 * whole list so the liked state is shown. headTvName is filled in from the header view in
 * initView, and the list-result observer writes the total into it.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.QiujvFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.ZhuigengAdapter
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ZhuiGengFragment : BaseFragment<BaseViewModel, QiujvFragmentLayoutBinding>() {
    private val requestQiuJvModel: RequestQiuJvModel by viewModels()

    private val zhuigengAdapter: ZhuigengAdapter by lazy { ZhuigengAdapter() }


    private lateinit var headTvName: TextView

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvQiujv.init(LinearLayoutManager(mActivity), zhuigengAdapter)
        val headerView = View.inflate(mActivity, R.layout.head_qiujv_zhuigeng_layout, null)
        headTvName = headerView.findViewById(R.id.tv_name)
        zhuigengAdapter.setHeaderView(headerView)
        getData()
        zhuigengAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemBean = zhuigengAdapter.data[position]
            // Plans already liked are skipped, so a second tap sends no request.
            if (!itemBean.isLike){
                requestQiuJvModel.dramaUpdatePlanLike(itemBean.planId)
            }
        }
    }


    internal fun getData() {
        val params: HashMap<String, String> = HashMap()
        // Page size and number are strings because the map is String to String; page 1 with size
        // 200 means plans beyond the first 200 are not fetched.
        params["pageSize"] = "200"
        params["pageNum"] = "1"
        requestQiuJvModel.getDramaUpdatePlanList(params)
    }

    override fun createObserver() {
        super.createObserver()


        requestQiuJvModel.getDramaUpdatePlanListResult.observe(this) { resultState ->
            parseState(resultState, { response ->
                headTvName.text = "最近计划更新 ${response.total} 部"
                // An empty rows list keeps whatever the adapter already held, but the header is
                // still updated.
                if (response.rows.isNotEmpty()) {
                    zhuigengAdapter.setList(response.rows)
                }
            })
        }

        requestQiuJvModel.dramaUpdatePlanLikeResult.observe(this){ resultState ->
            parseState(resultState,{
            if (it){
                // A full reload, not a local change, refreshes the liked item's state.
                getData()
            }
            })

        }

    }
}
