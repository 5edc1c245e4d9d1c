/*
 * Shows the invite records list. lazyLoadData and pull-to-refresh both call getInviteMember on the
 * fragment's own RequestInviteModel. createObserver watches that model's inviteMemberData and uses
 * parseState to either fill the adapter or just end the refresh. Load-more is switched off, so the
 * whole list arrives in one request.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.InviteMemberBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestInviteModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 邀请好友
 */
class WithdrawRecordChild1Fragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(),
    View.OnClickListener {
    /**
     * The model is built with its constructor and held lazily, so this fragment instance owns it.
     * Its inviteMemberData is the LiveData that createObserver watches.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }
    internal val recordListAdapter: RecordListAdapter by lazy { RecordListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this
        //邀请记录
        mDatabind.rvList.init(LinearLayoutManager(mActivity), recordListAdapter)
        // The empty layout shows whenever setList receives an empty list, including on first
        // display before any data arrives.
        recordListAdapter.setEmptyView(R.layout.empty_layout)
        // getInviteMember takes no page argument, so there is no next page to ask for.
        mDatabind.refresh.setEnableLoadMore(false)
        mDatabind.refresh.setOnRefreshListener {
            // Pull to refresh reloads the invite list through getInviteMember, as lazyLoadData does.
            requestInviteModel.getInviteMember()
        }
    }

    override fun lazyLoadData() {
       requestInviteModel.getInviteMember()
    }

    override fun createObserver() {
        requestInviteModel.inviteMemberData.observe(this) { data->
            parseState(data,{
                // setList replaces the whole list, so a refresh shows no duplicates. The error
                // branch only ends the refresh, so a failed load keeps the old rows.
                mDatabind.refresh.finishRefresh()
                recordListAdapter.setList(it)
                recordListAdapter.notifyDataSetChanged()
            },{ mDatabind.refresh.finishRefresh() })
        }
    }
    
    override fun onClick(p0: View?) {
        when (p0?.id ?: return) {

        }
    }

    class RecordListAdapter :
        BaseQuickAdapter<InviteMemberBean, BaseViewHolder>(R.layout.item_record_style1),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: InviteMemberBean) {
            // The avatar goes into iv_icon using the adapter's context. The 0 is passed through to
            // GlideUtils unchanged.
            GlideUtils.loadImageRound(
                context,
                holder.getView(R.id.iv_icon),
                item.icon,
                0
            )

            holder.setText(R.id.tv_item, item.userName)
            // The registration time is shown with the fixed suffix " 注册" appended.
            holder.setText(R.id.tv_item2, item.createTime + " 注册")
        }

    }
    
}
