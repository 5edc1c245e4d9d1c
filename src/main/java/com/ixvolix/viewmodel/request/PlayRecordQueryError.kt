/*
 * Builds a failed list state for play records from a request error and publishes it on the model.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PlayRecordBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

// 请求失败时发布带错误信息的空列表状态
internal fun onPlayRecordQueryError(model: RequestUserModel, isRefresh: Boolean, it: AppException) {
    // listData is a fresh empty list, so observers still get a list on failure; isRefresh is
    // passed through unchanged.
    val uiState = ListDataUiState<PlayRecordBean>(
        isSuccess = false,
        errMessage = it.errorMsg,
        isRefresh = isRefresh,
        listData = arrayListOf(),
    )
    model.playRecordQueryResult.value = uiState
}
