/*
 * Shows a paged list of lottery records for one income type given when the fragment is created.
 * newInstance puts the type into the arguments, initView reads it back and wires pull-to-refresh
 * and load-more to lotteryRecordQuery, and lazyLoadData runs the first query. Every result comes
 * through lotteryRecordQueryResult, whose observer passes it to loadListData with the adapter and
 * the refresh layout.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.LotteryRecordBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LotteryRecordFragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>() ,
    View.OnClickListener {

    companion object {
        /**
         * The "type" key must match the one initView reads, and because the value sits in the
         * arguments it returns when the system recreates the fragment.
         */
        fun newInstance(type: String) : LotteryRecordFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = LotteryRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val recordListAdapter: RecordListAdapter by lazy { RecordListAdapter() }
    /**
     * Set from the arguments in initView and sent unchanged with every refresh and load-more
     * query.
     */
    var incomeType = ""

    override fun initView(savedInstanceState: Bundle?) {

        arguments?.let {
            incomeType = it.getString("type").toString()

        }

        mDatabind.click = this

        mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        recordListAdapter.setEmptyView(R.layout.empty_layout)


        // Refresh passes true and load-more passes false, so this flag tells the request model
        // which kind of load is asked for.
        mDatabind.refresh.setOnRefreshListener {
            requestUserModel.lotteryRecordQuery(true, incomeType)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            requestUserModel.lotteryRecordQuery(false, incomeType)
        }
    }

    override fun createObserver() {


        requestUserModel.lotteryRecordQueryResult.observe(this, Observer { resultState ->
            loadListData(resultState, recordListAdapter, mDatabind.refresh)
        })
    }


    override fun lazyLoadData() {
        requestUserModel.lotteryRecordQuery(true, incomeType)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {

        }
    }

    class RecordListAdapter : BaseQuickAdapter<LotteryRecordBean, BaseViewHolder>(R.layout.item_record_style_bamboo), LoadMoreModule {


        /**
         * Each bind writes an empty string into tv_item1, so a recycled row never keeps old text
         * there, and gives tv_item3 the same dark color.
         */
        override fun convert(holder: BaseViewHolder, item: LotteryRecordBean) {
            holder.setText(R.id.tv_item2, item.createTime)
            holder.setText(R.id.tv_item, item.remark)
            holder.setText(R.id.tv_item3, item.title)
            holder.setText(R.id.tv_item1,"")
            holder.setTextColor(R.id.tv_item3, context.resources.getColor(R.color.color_080808))
        }

    }
}
