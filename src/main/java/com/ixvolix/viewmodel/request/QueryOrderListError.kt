/*
 * Reports a failed exchange order list load by posting a failure state, carrying the error's
 * message, to the welfare model's order result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

fun queryOrderListError(isRefresh: Boolean, model: RequestWelfareModel,it: AppException) {
    // The state carries a new empty list, not null, and passes the caller's isRefresh flag through
    // unchanged.
    model.queryOrderListResult.value =
        ListDataUiState(
            isSuccess = false,
            errMessage = it.errorMsg,
            isRefresh = isRefresh,
            listData = arrayListOf()
        )
}
