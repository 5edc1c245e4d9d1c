/*
 * Lists the point log records for one type, which is taken from the fragment arguments.
 * Pull-to-refresh and the first lazy load call integralLogList with true, and load-more calls it
 * with false. Each result the model publishes goes to loadListData, which updates the adapter and
 * the refresh layout. The adapter draws each record with a sign and a colour that depend on its
 * incomeType.
 */
package com.ixvolix.ui.welfare

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.IntegralLogBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WelFareRecordChild1Fragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(), View.OnClickListener {


    companion object {
        /**
         * Puts the type in the arguments Bundle so that it is still there when the fragment is
         * recreated. initView reads it back.
         */
        fun newInstance(type: String): WelFareRecordChild1Fragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = WelFareRecordChild1Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val requestWelfareModel by lazy { RequestWelfareModel() }
    private val recordListAdapter by lazy { RecordListAdapter() }
    /**
     * The type sent with every list request. It stays empty if there are no arguments.
     */
    var incomeType: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before any request, because every integralLogList call reads incomeType.
        arguments?.let {
            incomeType = it.getString("type").toString()
        }
        mDatabind.click = this

        mDatabind.rvList.init(
            LinearLayoutManager(mActivity),
            recordListAdapter
        )
        recordListAdapter.setEmptyView(R.layout.empty_layout)
        // Refresh passes true and load-more passes false, so the model can tell a fresh first page
        // from an appended page.
        mDatabind.refresh.setOnRefreshListener {
            requestWelfareModel.integralLogList(true, incomeType)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            requestWelfareModel.integralLogList(false, incomeType)
        }
    }

    /**
     * The first load uses the same call as a pull-to-refresh.
     */
    override fun lazyLoadData() {
        requestWelfareModel.integralLogList(true, incomeType)
    }

    override fun createObserver() {

        // Every emitted result, whether from a refresh or a load-more, goes through loadListData
        // along with the adapter and the refresh layout.
        requestWelfareModel.integralLogListResult.observe(this) { result ->
            loadListData(result, recordListAdapter, mDatabind.refresh)
        }
    }

    /**
     * LoadMoreModule gives the adapter load-more support, so it can work with the load-more
     * listener set above.
     */
    class RecordListAdapter : BaseQuickAdapter<IntegralLogBean, BaseViewHolder>(R.layout.item_record_style_welfare), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: IntegralLogBean) {
            holder.setText(R.id.tv_item2, item.createTime)
            holder.setText(R.id.tv_item, item.remark)
            // For example, incomeType "0" with amount 5 shows "+5" in color_ff4374. Any other
            // incomeType with amount 5 shows "-5" in color_189eff.
            holder.setText(R.id.tv_item1, "${if (item.incomeType == "0") "+" else "-"}${item.amount}")
            holder.setTextColor(
                R.id.tv_item1, if (item.incomeType == "0")
                    ContextCompat.getColor(context, R.color.color_ff4374)
                else
                    ContextCompat.getColor(context, R.color.color_189eff)
            )
        }

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {

        }

    }
}
