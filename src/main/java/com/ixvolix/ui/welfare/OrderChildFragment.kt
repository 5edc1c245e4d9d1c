/*
 * Shows one tab of the order list. The "type" argument becomes a filter passed to every
 * RequestWelfareModel.queryOrderList call. Refresh, onResume and lazyLoadData pass true, while
 * load-more passes false. Every result comes back through queryOrderListResult, and loadListData
 * hands it to OrderListAdapter and the refresh layout. Tapping a row opens OrderDetailActivity
 * with that row's orderId under "id".
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ProductOrderBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 兑换记录
 */
class OrderChildFragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(),View.OnClickListener {
    companion object{
         /**
         * 进入 Fragment
         */
        fun newInstance(type:String): OrderChildFragment {
            // The "type" key written here must match the one initView reads back.
            val arguments = Bundle()
            arguments.putString("type", type)
            val fragment = OrderChildFragment()
            fragment.arguments = arguments
            return fragment
        }

    }

    /**
     * Created lazily on first use, so each fragment instance has its own model and its own result
     * stream.
     */
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    private val recordListAdapter: OrderListAdapter by lazy { OrderListAdapter() }

    /**
     * Stays empty until initView copies the argument, and every query sends the value it holds at
     * that moment.
     */
    var state:String = ""
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            state = it.getString("type").toString()
        }
        mDatabind.setClick(this)
        mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        // Shown in place of the list whenever the adapter holds no rows.
        recordListAdapter.setEmptyView(R.layout.empty_layout)

        //列表点击事件
        recordListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(mActivity,OrderDetailActivity::class.java).putExtra("id",recordListAdapter.data[position].orderId))
        }
        // A refresh, a load-more and a resume all send their results to the same observer
        // registered in createObserver.
        mDatabind.refresh.setOnRefreshListener {
            requestWelfareModel.queryOrderList(true,state)
        }

        mDatabind.refresh.setOnLoadMoreListener {
            requestWelfareModel.queryOrderList(false,state)
        }
    }

    /**
     * The list is requested again on every resume, so coming back from OrderDetailActivity reloads
     * it.
     */
    override fun onResume() {
        super.onResume()
        requestWelfareModel.queryOrderList(true,state)
    }

    override fun createObserver() {
        // The fragment is the lifecycle owner, so results are only delivered while it is active.
        requestWelfareModel.queryOrderListResult.observe(this, Observer {
            loadListData(it, recordListAdapter, mDatabind.refresh)
        })
    }



    override fun lazyLoadData() {
        //延迟加载
        requestWelfareModel.queryOrderList(true,state)
    }

    /**
     * LoadMoreModule gives the adapter the load-more support that the refresh layout's load-more
     * path works with.
     */
    class OrderListAdapter :
        BaseQuickAdapter<ProductOrderBean, BaseViewHolder>(R.layout.item_order_list),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ProductOrderBean) {
            GlideUtils.loadImageRound(
                context,
                holder.getView(R.id.item_iv),
                item.coverImgUrlStr,
                8
            )
            holder.setText(R.id.tv_name,item.productName)
            holder.setText(R.id.tv_price,item.price)
            // For example, a productNum of 3 is shown as "x3".
            holder.setText(R.id.tv_count,"x"+item.productNum)

            // States "0", "1" and "2" each get their own label and color, and any other value
            // changes nothing in tv_state.
            when (item.state) {
                "0" -> {
                    holder.setText(R.id.tv_state,"待发货")
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_ff4374))
                }
                "1" -> {
                    holder.setText(R.id.tv_state,"已发货")
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_text_black))

                }
                "2" -> {
                    holder.setText(R.id.tv_state,"已完成")
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context, R.color.color_text_gray))
                }
            }
        }
    }

    /**
     * No branch is listed, so clicks routed here through setClick do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){

        }
    }


}
