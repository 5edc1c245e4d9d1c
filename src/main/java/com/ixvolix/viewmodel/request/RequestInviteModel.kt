package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.BankBean
import com.ixvolix.bean.CommissionListBean
import com.ixvolix.bean.InviteExplainBean
import com.ixvolix.bean.InviteMemberBean
import com.ixvolix.bean.InviteRecordListBean
import com.ixvolix.bean.InviteRuleBean
import com.ixvolix.bean.InviteTopBean
import com.ixvolix.bean.PosterImageBean
import com.ixvolix.bean.WithdrawRecordBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService

import com.blankj.utilcode.util.ToastUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Wraps the invite, commission and withdrawal calls on apiService; each method starts one request
 * and hands its outcome to the LiveData field declared just above it, which the UI observes.
 */
class RequestInviteModel: BaseViewModel() {

    /**
     * Only ever set to true: a failed call shows the server's errorMsg as a short toast and leaves
     * this field unchanged, so observers hear nothing on error.
     */
    val fastReceiveResult = MutableLiveData<Boolean>()
    fun fastReceive() {
        request(
            { apiService.fastReceive() },
            {
                fastReceiveResult.value = true
            },
            {
                ToastUtils.showShort(it.errorMsg)
            },
            true
        )
    }

    /**
     * Fields typed ResultState get the whole outcome from the two-argument request overload, so
     * observers should handle both the success and the error case.
     */
    val giveVipNumResult = MutableLiveData<ResultState<Int>>()
    fun giveVipNum() {
        request({ apiService.giveVipNum() }, giveVipNumResult)
    }

    val getInviteUserConfigResult = MutableLiveData<ResultState<String>>()
    fun getInviteUserConfig() {
        request({ apiService.getInviteUserConfig() }, getInviteUserConfigResult)
    }

    val getInviteRuleConfigResult = MutableLiveData<ResultState<String>>()
    fun getInviteRuleConfig() {
        request({ apiService.getInviteRuleConfig() }, getInviteRuleConfigResult)
    }

    val inviteRecordListDataResult =
        MutableLiveData<ResultState<ApiPagerResponse<ArrayList<InviteRecordListBean>>>>()

    /**
     * The map is passed on unchanged; unlike commissionList, this method adds no paging keys, so
     * the caller must supply them.
     */
    fun getInviteRecordList(map: HashMap<String, String>) {
        request({ apiService.getInviteRecordList(map) }, inviteRecordListDataResult)
    }

    /**
     * Same pattern as fastReceiveResult: success posts true, failure only shows a toast.
     */
    val receiveInviteResult = MutableLiveData<Boolean>()
    fun receiveInvite(map: HashMap<String, String>) {
        request(
            { apiService.receiveInvite(map) },
            {
                receiveInviteResult.value = true
            },
            {
                ToastUtils.showShort(it.errorMsg)
            },
            true
        )
    }

    val inviteImageData = MutableLiveData<ResultState<ArrayList<String>>>()
    fun getInviteImage() {
        request({ apiService.requestInviteImage() }, inviteImageData)
    }

    val generatePosterImageData = MutableLiveData<ResultState<PosterImageBean>>()
    /**
     * dramaId is sent unchanged, with no check for blank input.
     */
    fun generatePosterImage(dramaId: String) {
        request({ apiService.generatePosterImage(dramaId) }, generatePosterImageData)
    }

    val inviteMemberData = MutableLiveData<ResultState<ArrayList<InviteMemberBean>>>()
    fun getInviteMember() {
        request({ apiService.requestInviteMember() }, inviteMemberData)
    }

    val getExplainData = MutableLiveData<ResultState<InviteExplainBean>>()
    fun getExplain() {
        request({ apiService.getExplain() }, getExplainData)
    }

    val queryWithdrawalLimitResult = MutableLiveData<ResultState<String>>()
    fun queryWithdrawalLimit() {
        request({ apiService.queryWithdrawalLimit() }, queryWithdrawalLimitResult)
    }

    val memberWithdrawListResult = MutableLiveData<ResultState<ArrayList<WithdrawRecordBean>>>()
    fun memberWithdrawList() {
        request({ apiService.memberWithdrawList() }, memberWithdrawListResult)
    }

    /**
     * The 1-based page to request next; a refresh resets it, and only a successful load advances
     * it.
     */
    var commissionListNo = 1
    var commissionListResult = MutableLiveData<ListDataUiState<CommissionListBean>>()
    /**
     * Pages through commissions, pageSize rows at a time, and reports each page as a
     * ListDataUiState so the list view can tell a refresh from an appended page.
     */
    fun commissionList(isRefresh: Boolean, pageSize: Int = 10) {
        if (isRefresh) {
            commissionListNo = 1
        }
        request<ApiPagerResponse<ArrayList<CommissionListBean>>>(
            {
                // The map is built inside the block, so the page number is read when the call
                // actually runs.
                val map = HashMap<String, String>()
                map["pageSize"] = pageSize.toString()
                map["pageNum"] = commissionListNo.toString()
                apiService.commissionList(map)
            },
            {
                // Advances only on success: a refresh loads page 1 and leaves the counter at 2, so
                // the next non-refresh call asks for page 2.
                commissionListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.rows
                )
                // hasMore is true only for a non-refresh load that returned rows, and isFirstEmpty
                // is true only for a refresh that returned none; both rely on the response's
                // isEmpty().
                commissionListResult.value = listDataUiState
            }, {
                // Failure leaves commissionListNo unchanged, so the next call retries the same
                // page; the empty listData spares observers a null list.
                val listDataUiState = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf<CommissionListBean>()
                )
                commissionListResult.value = listDataUiState
            }
        )
    }

    val withdrawMoneyResult = MutableLiveData<ResultState<Boolean>>()
    fun withdrawMoney(withdrawMoney: String, account: String, fullName:String, bankName: String, code: String) {
        // All five values are sent as they are under fixed keys, and nothing is checked here, so
        // callers must check the amount, account and code first.
        val map = HashMap<String, String>()
        map["withdrawMoney"] = withdrawMoney
        map["account"] = account
        map["fullName"] = fullName
        map["bankName"] = bankName
        map["code"] = code
        request({ apiService.withdrawMoney(map) }, withdrawMoneyResult)
    }

    val bankListResult = MutableLiveData<ResultState<ArrayList<BankBean>>>()
    /**
     * The bank list is likely what supplies bankName for withdrawMoney, but this class does not
     * link the two calls.
     */
    fun bankList() {
        request({ apiService.bankList() }, bankListResult)
    }

    val getInviteRuleResult = MutableLiveData<ResultState<ArrayList<InviteRuleBean>>>()
    fun getInviteRule() {
        request({ apiService.getInviteRule() }, getInviteRuleResult)
    }

    val getInviteTopResult = MutableLiveData<ResultState<ArrayList<InviteTopBean>>>()
    fun getInviteTop() {
        request({ apiService.getInviteTop() }, getInviteTopResult)
    }
}
