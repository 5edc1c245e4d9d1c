package com.ixvolix.viewmodel.request

import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

/**
 * Posts a failed state with an empty list, so the lottery log stops loading and keeps or clears
 * its rows by isRefresh.
 */
fun lotteryRecordQueryError(isRefresh: Boolean, model: RequestUserModel, it: AppException) {
    model.lotteryRecordQueryResult.value =
        ListDataUiState(
            isSuccess = false,
            errMessage = it.errorMsg,
            isRefresh = isRefresh,
            listData = arrayListOf()
        )
}
