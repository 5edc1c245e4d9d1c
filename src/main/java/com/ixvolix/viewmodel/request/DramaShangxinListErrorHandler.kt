/*
 * Error callback that publishes a failed, empty list state to model.dramaAllListResult, carrying
 * the exception's message and the refresh flag given at construction.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

internal class DramaShangxinListErrorHandler(
    private val isRefresh: Boolean,
    private val model: RequestHomeModel
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        val errorMsg = it.errorMsg
        // Tagged with type "8"; the new empty list means this failure state carries no items.
        model.dramaAllListResult.value =
            ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage = errorMsg,
                listData = ArrayList(),
                type = "8"

            )
    }
}
