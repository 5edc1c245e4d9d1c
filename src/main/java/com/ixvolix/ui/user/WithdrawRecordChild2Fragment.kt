/*
 * Shows a paged list of commission records. lazyLoadData and pull-to-refresh call
 * commissionList(true), and load-more calls commissionList(false). createObserver passes each
 * commissionListResult to loadListData, which fills recordListAdapter and ends the state of
 * mDatabind.refresh. Each row shows a signed, coloured amount chosen by incomeType, plus a tv_dj
 * tag and tips icon chosen by unfreezeState. Tapping the icon opens a popup built from that row's
 * unfreezeDayNum.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.CommissionListBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.ItemTipsPop
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 *  收益记录
 */
class WithdrawRecordChild2Fragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(),
    View.OnClickListener {
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }

    /**
     * This adapter is private here, unlike the internal one in the invite list fragment.
     */
    private val recordListAdapter: RecordListAdapter by lazy { RecordListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        //收益记录
        mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        // This listener only fires for ids registered through addChildClickViewIds in the
        // adapter's init block. The position indexes adapter.data to find the tapped row.
        recordListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_tips -> {
                    // The popup is anchored to the tapped icon. For example, an unfreezeDayNum of
                    // 3 produces the text "3天后可提现".
                    showItemTipsPop(
                        view.findViewById(R.id.iv_tips),
                        recordListAdapter.data[position].unfreezeDayNum.toString() + "天后可提现"
                    )
                }
            }
        }
        // The argument is true for both the first load and refresh, and false only for load-more,
        // so the model can tell a reload from a request for the next page.
        mDatabind.refresh.setOnRefreshListener {
            requestInviteModel.commissionList(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            requestInviteModel.commissionList(false)

        }

    }

    fun showItemTipsPop(view: View, str: String) {
        // A new ItemTipsPop is built on every tap. isDestroyOnDismiss(true) discards it when it
        // closes, so no popup instance is reused.
        val pop = ItemTipsPop(mActivity, str)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .atView(view)
            .asCustom(pop)
            .show()
    }

    override fun lazyLoadData() {
        requestInviteModel.commissionList(true)
    }

    override fun createObserver() {
        requestInviteModel.commissionListResult.observe(this) { data ->
            loadListData(data, recordListAdapter, mDatabind.refresh)
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id ?: return) {

        }
    }


    class RecordListAdapter :
        BaseQuickAdapter<CommissionListBean, BaseViewHolder>(R.layout.item_record_style2),
        LoadMoreModule {

        init {
            // Without this registration, taps on iv_tips would never reach the fragment's
            // child-click listener.
            addChildClickViewIds(R.id.iv_tips)
        }

        override fun convert(holder: BaseViewHolder, item: CommissionListBean) {
            GlideUtils.loadImageRound(
                context,
                holder.getView(R.id.iv_icon),
                item.icon,
                0
            )

            holder.setText(R.id.tv_item, item.remark)
            holder.setText(R.id.tv_item2, item.createTime)

            // There are three cases. When unfreezeState is null or "1", tv_dj and iv_tips are
            // hidden. Any other value shows both, which makes the tips popup reachable.
            if (item.unfreezeState != null) {
                if (item.unfreezeState == "1") {
                    holder.setGone(R.id.iv_tips, true)
                    holder.setGone(R.id.tv_dj, true)
                } else {
                    holder.setGone(R.id.iv_tips, false)
                    holder.setGone(R.id.tv_dj, false)
                }
            } else {
                holder.setGone(R.id.tv_dj, true)
                holder.setGone(R.id.iv_tips, true)
            }

            // When incomeType is "1", the amount gets a minus sign and color_text_black1. For
            // example, a money of 5.00 shows "-5.00". Any other incomeType, including null, gets a
            // plus sign and color_ff4374.
            if (item.incomeType == "1") {
                holder.setText(R.id.tv_item1, "-" + item.money)
                holder.setTextColor(
                    R.id.tv_item1,
                    ContextCompat.getColor(context, R.color.color_text_black1)
                )
            } else {
                holder.setText(R.id.tv_item1, "+" + item.money)
                holder.setTextColor(
                    R.id.tv_item1,
                    ContextCompat.getColor(context, R.color.color_ff4374)
                )
            }
        }

    }


}
