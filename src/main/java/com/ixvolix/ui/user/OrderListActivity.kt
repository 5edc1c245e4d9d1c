/*
 * Lists payment orders: payOrderList() on the request model runs once at start and again on each
 * pull-to-refresh, and createObserver sends each result either into the adapter or to a toast.
 * Tapping an order opens OrderPayDetailsActivity, with extras chosen by the order's tradeState.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.OrderListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.OrderListAdapter
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class OrderListActivity : BaseActivity<BaseViewModel, OrderListLayoutBinding>() {

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    internal val orderListAdapter: OrderListAdapter by lazy { OrderListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this, false)
            .statusBarDarkFont(true)/*状态栏字体是深色，不写默认为亮色*/
            .titleBar(mDatabind.toolbar)/*解决状态栏和布局重叠问题*/
            .init()

        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.rvList.init(
            LinearLayoutManager(this),
            orderListAdapter
        )

        // The adapter shows this view whenever setList receives an empty list.
        orderListAdapter.setEmptyView(R.layout.empty_layout)

        requestUserModel.payOrderList()

        mDatabind.refresh.setOnRefreshListener {
            requestUserModel.payOrderList()
        }


        orderListAdapter.setNbOnItemClickListener {_, view, position ->
            val data = orderListAdapter.data[position]
            // State "0" passes the payment extras; states "1" to "3" pass only the orderId; any
            // other state does nothing on tap.
            when(data.tradeState){
                "0" -> {

                    startActivity(
                        Intent(this, OrderPayDetailsActivity::class.java)
                            .putExtra("orderId", data.orderId)
                            .putExtra("codeUrl", data.payUrl)
                            .putExtra("payType", if (data.payMethod == "alipay") 1 else 2)
                            .putExtra("pullUpType", data.pullUpType)
                    )
                }
                "1","2","3" -> {
                    startActivity(Intent(this, OrderPayDetailsActivity::class.java).putExtra("orderId", data.orderId))
                }
            }

        }

    }

    override fun createObserver() {

        requestUserModel.payOrderListResult.observe(this) {
            parseState(it, {
                // The refresh spinner is stopped on success and on error.
                mDatabind.refresh.finishRefresh()
                // Replaces the list rather than appending, so each refresh shows the latest full
                // set of orders.
                orderListAdapter.setList(it)
            }, { error ->
                mDatabind.refresh.finishRefresh()
                // The adapter is not cleared here, so the previous list stays on screen after an
                // error.
                Toast.makeText(this, error.errorMsg, Toast.LENGTH_SHORT).show()
            })
        }

    }

    override fun initData() {


    }
}
