/*
 * Extension on RequestHomeModel that turns an AppException into a failed ListDataUiState on
 * todayUpdateListResult, keeping the caller's isRefresh flag.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

fun RequestHomeModel.TodayUpdateListError(isRefresh: Boolean, exception: AppException) {
    // The assignment replaces any earlier value, so a failure always leaves an empty list and a
    // total of "0".
    todayUpdateListResult.value = ListDataUiState<RadioDramaBean>(
        isSuccess = false,
        errMessage = exception.errorMsg,
        isRefresh = isRefresh,
        total = "0",
        listData = arrayListOf()
    )
}
