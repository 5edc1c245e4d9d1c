/*
 * Callable error handler that publishes a failed, empty message-list state to the model.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.MsgListBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/** 错误数据处理类 */
class MsgListErrorHandler(
    private val isRefresh: Boolean ,
    private val model : RequestHomeModel) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // Empty list plus the refresh flag given at construction and the exception's error
        // message.
        model.getMsgListResult.value = ListDataUiState(
            isSuccess = false ,
            isRefresh = isRefresh ,
            errMessage = it.errorMsg ,
            listData = arrayListOf()
        )

    }
}
