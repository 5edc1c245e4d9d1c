/*
 * Shows a paged list of records from RequestUserModel in a RecyclerView inside a refresh layout.
 * The "type" argument picks the data path. A type of "2" calls payBambooOrderList and shows
 * VipBuyRecordAdapter with load-more disabled. Any other type calls bambooBeanLogList with that
 * type and shows RecordListAdapter. lazyLoadData fetches the first page, pull-to-refresh reloads
 * from the start (true), and load-more asks for the next page (false). The observers in
 * createObserver hand each result and the refresh layout to loadListData with the matching
 * adapter.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.BambooRecordBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.user.VipBuyRecordActivity
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BambooRecordChild1Fragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(type: String) = BambooRecordChild1Fragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    private val requestUserModel by lazy { RequestUserModel() }
    private val recordListAdapter by lazy { RecordListAdapter() }
    private val recordAdapter by lazy { VipBuyRecordActivity.VipBuyRecordAdapter() }

    var  incomeType:String="";
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // If the key is missing, getString returns null and toString turns it into "null",
            // which takes the non-"2" branch.
            incomeType = it.getString("type").toString()
        }
        mDatabind.click = this
        if (incomeType=="2") {
            mDatabind.refresh.setEnableRefresh(true)
            mDatabind.refresh.setEnableLoadMore(false)
            mDatabind.rvList.init(LinearLayoutManager(mActivity), recordAdapter)

        }else{
            mDatabind.refresh.setEnableRefresh(true)
            mDatabind.refresh.setEnableLoadMore(true)
            mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        }

        // Both adapters get the empty view, because initView above attaches either one of them.
        recordListAdapter.setEmptyView(R.layout.empty_layout)
        recordAdapter.setEmptyView(R.layout.empty_layout)
        //下拉刷新
        mDatabind.refresh.setOnRefreshListener {
            if (incomeType=="2") {
                requestUserModel.payBambooOrderList(true)
            }else{
                requestUserModel.bambooBeanLogList(true,incomeType)
            }
        }
        //加载更多
        mDatabind.refresh.setOnLoadMoreListener {
            if (incomeType=="2") {
                requestUserModel.payBambooOrderList(false)
            }else{
                requestUserModel.bambooBeanLogList(false,incomeType)
            }
        }
    }

    override fun lazyLoadData() {
        if (incomeType=="2") {
            requestUserModel.payBambooOrderList(true)
        }else {
            requestUserModel.bambooBeanLogList(true,incomeType)
        }
    }


    override fun createObserver() {
        // Both observers are registered whatever the type. Each result goes to the adapter that
        // belongs to its own request.
        requestUserModel.payBambooOrderListResult.observe(this) {
            loadListData(it, recordAdapter, mDatabind.refresh)
        }
        requestUserModel.bambooBeanLogListResult.observe(this){
            loadListData(it,recordListAdapter,mDatabind.refresh)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
        }

    }

    class RecordListAdapter() :
        BaseQuickAdapter<BambooRecordBean, BaseViewHolder>(R.layout.item_record_style_bamboo, null), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: BambooRecordBean) {
            holder.setText(R.id.tv_item2, item.createTime)
            holder.setText(R.id.tv_item,item.remark)
            // Only the whole-number part of the amount is shown, so "12.50" becomes "12". An
            // incomeType of "0" prints it unsigned, and any other value prints "-12".
            val str = item.amount.split(".")[0]
            holder.setText(R.id.tv_item3,if(item.incomeType=="0") "$str" else "-$str")
        }

    }

}
