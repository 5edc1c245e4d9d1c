/*
 * Shows the signed-in user's VIP purchase history as a list and opens a detail screen for a tapped
 * entry. initView fires the order-list request on a RequestUserModel the activity holds itself,
 * and sets up the list. createObserver feeds each successful result into the adapter. Tapping a
 * row passes that row's VipRecordBean as the "data" extra, which VipRecordDetailActivity reads
 * back.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.VipRecordBean
import com.ixvolix.databinding.ActivityVipRecordBinding
import com.ixvolix.ext.init
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class VipBuyRecordActivity : BaseActivity<BaseViewModel, ActivityVipRecordBinding>() {

    /**
     * Created lazily and owned by this activity; the request in initView and the observer in
     * createObserver must use this same instance, or results would never reach the list.
     */
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val recordAdapter: VipBuyRecordAdapter by lazy { VipBuyRecordAdapter() }
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        // 监听事件
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        requestUserModel.payOrderList()

        mDatabind.rvList.init(LinearLayoutManager(this), recordAdapter)
        // Shown while the adapter holds no rows, including after a successful response with an
        // empty list.
        recordAdapter.setEmptyView(R.layout.empty_layout)
        // The row's bean goes in as a Parcelable extra under the key "data", the key the detail
        // screen expects.
        recordAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this,
                    VipRecordDetailActivity::class.java
                ).putExtra(
                    "data", recordAdapter.data[position]
                )
            )
        }

    }


    override fun createObserver() {
        requestUserModel.payOrderListResult.observe(
            this
        ) { resultState ->
            parseState(resultState, { data ->
                recordAdapter.setList(data)
                // On failure the error lambda is empty, so the list keeps whatever it held before
                // and nothing is shown to the user.
                recordAdapter.notifyDataSetChanged()
            }, {
            })
        }


    }

    override fun initData() {

    }

    class VipBuyRecordAdapter : BaseQuickAdapter<VipRecordBean, BaseViewHolder>(
        R.layout.item_vip_buy_record_layout
    ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: VipRecordBean) {
            // The title falls back to remark only when productName is exactly the empty string.
            holder.setText(
                R.id.tv_item,
                if (item.productName == "") item.remark else item.productName
            )
            holder.setText(R.id.tv_item2, item.createTime)
            // The price string is shown as it arrives, only prefixed with the yuan sign, for
            // example "30" becomes "￥30".
            holder.setText(R.id.tv_item3, "￥" + item.price)
        }

    }
}
