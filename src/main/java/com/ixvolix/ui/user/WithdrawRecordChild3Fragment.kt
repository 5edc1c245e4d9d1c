/*
 * Shows a member's withdrawal records in a pull-to-refresh list and opens a detail screen when a
 * record is tapped. The list request fires on the first lazy load and again on each pull-down.
 * createObserver watches the result from the same RequestInviteModel instance and, on success,
 * replaces the adapter's whole list. The refresh indicator is stopped on both success and failure,
 * so the spinner does not stay running.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.WithdrawRecordBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestInviteModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class WithdrawRecordChild3Fragment: BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(), View.OnClickListener {

    /**
     * Created directly instead of through a ViewModel provider, so it lives with this fragment
     * instance; requests and the observer must share this one lazy instance.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    internal val recordListAdapter: RecordListAdapter by lazy { RecordListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        recordListAdapter.setEmptyView(R.layout.empty_layout)
        // Sends the tapped record as a Parcelable extra with id "0"; the cast assumes
        // WithdrawRecordBean implements Parcelable.
        recordListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(mActivity, WithdrawResultActivity::class.java)
                    .putExtra("id", "0")
                    .putExtra("data",recordListAdapter.data[position] as Parcelable))
        }

        // Only pull-to-refresh is used, so each request reloads the list instead of appending a
        // page.
        mDatabind.refresh.setEnableLoadMore(false)
        mDatabind.refresh.setOnRefreshListener {
            requestInviteModel.memberWithdrawList()
        }
    }

    override fun lazyLoadData() {
        requestInviteModel.memberWithdrawList()
    }

    override fun createObserver() {
        requestInviteModel.memberWithdrawListResult.observe(this, Observer { result ->
            parseState(result, { resultBean ->
                recordListAdapter.setList(resultBean)
                recordListAdapter.notifyDataSetChanged()
                mDatabind.refresh.finishRefresh()
            }, {
                // The failure branch only stops the spinner, so the rows already shown stay on
                // screen.
                mDatabind.refresh.finishRefresh()
            })
        })
    }

    override fun onClick(p0: View?) {
        p0?.let {
            when(p0.id){

            }
        }
    }

    /**
     * Binds each WithdrawRecordBean into an item_record_style3 row; LoadMoreModule is mixed in,
     * but nothing here triggers it.
     */
    class RecordListAdapter : BaseQuickAdapter<WithdrawRecordBean, BaseViewHolder>(R.layout.item_record_style3), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: WithdrawRecordBean) {
            GlideUtils.loadImageRound(context, holder.getView(R.id.iv_icon), item.icon, 0)
            holder.setText(R.id.tv_item, "余额提现")
            holder.setText(R.id.tv_item1, item.withdrawMoney)
            holder.setText(R.id.tv_item2,item.createTime)
            // Maps state "0" to pending review in gray, "1" to success in green and "2" to failure
            // in red. Any other value leaves tv_dj untouched, so a recycled row can keep the
            // previous record's status.
            when(item.state){
                "0"->{
                    holder.setText(R.id.tv_dj, "待审核")
                    holder.setTextColor(R.id.tv_dj,
                        ContextCompat.getColor(context!!,
                            R.color.color_text_gray1
                        ))
                }
                "1"->{
                    holder.setText(R.id.tv_dj, "提现成功")
                    holder.setTextColor(R.id.tv_dj,
                        ContextCompat.getColor(context!!,
                            R.color.color_7ecd39
                        ))
                }
                "2"->{
                    holder.setText(R.id.tv_dj, "提现失败")
                    holder.setTextColor(R.id.tv_dj,
                        ContextCompat.getColor(context!!,
                            R.color.color_f63e30
                        ))
                }
            }

            // The amount color is reset on every bind, so it is the same for every state.
            holder.setTextColor(R.id.tv_item1, ContextCompat.getColor(context, R.color.color_text_black1))
        }

    }

}
