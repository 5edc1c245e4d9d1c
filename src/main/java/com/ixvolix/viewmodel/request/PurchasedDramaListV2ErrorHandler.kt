package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/** Publishes a failed state with an empty list when the purchased drama request fails. */
class PurchasedDramaListV2ErrorHandler(
    private val isRefresh: Boolean, private val model: RequestUserModel
) : (AppException) -> Unit {
    /**
     * Used as the failure callback, so every failed request still publishes a state and observers
     * stop waiting.
     */
    override fun invoke(exception: AppException) {
        // An empty list rather than null lets observers render the empty page without null checks.
        val listDataUiState = ListDataUiState<PurchasedDramaBean>(
            isSuccess = false,
            errMessage = exception.errorMsg,
            isRefresh = isRefresh,
            listData = arrayListOf(),
        )
        // Setting value directly requires the main thread; a background caller would need
        // postValue instead.
        model.purchasedListV2Result.value = listDataUiState
    }
}
