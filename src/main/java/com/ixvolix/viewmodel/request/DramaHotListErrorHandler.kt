/*
 * Turns a failed hot-list load into a failure state on the model's dramaHotListResult, keeping the
 * error message and refresh flag, with an empty list in place of data.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState

import java.util.ArrayList

import me.hgj.jetpackmvvm.network.AppException

internal class DramaHotListErrorHandler(
    private val isRefresh: Boolean,
    private val model: RequestHomeModel
) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        model.dramaHotListResult.value =
            ListDataUiState<RadioDramaBean>(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage= it.errorMsg,
                listData = ArrayList()
            )
    }
}
