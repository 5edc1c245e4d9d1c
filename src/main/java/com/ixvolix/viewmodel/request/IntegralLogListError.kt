/*
 * Reports a failed integral log list load by posting a failure state, carrying the error's
 * message, to the welfare model's list result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

fun integralLogListError(isRefresh: Boolean, model: RequestWelfareModel,it: AppException) {
    // The state carries a new empty list, not null, and passes the caller's isRefresh flag through
    // unchanged.
    model.integralLogListResult.value =
        ListDataUiState(
            isSuccess = false,
            errMessage = it.errorMsg,
            isRefresh = isRefresh,
            listData = arrayListOf()
        )
}
