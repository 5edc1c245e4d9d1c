/*
 * Turns a failed subscription-list request into an unsuccessful, empty list state stored in
 * RequestHomeModel. Being an (AppException) -> Unit, an instance can be passed wherever an error
 * callback is expected.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/**
 * 描述 : 订阅列表接口 错误处理
 *
 */
internal class SubscribeListErrorHandler(
    val isRefresh: Boolean,
    val model: RequestHomeModel,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Only the error message and isRefresh vary per call. The other flags are false, the
        // string fields are "0" and blank, and the list is a new empty one.
        model.getSubscribeListResult.value =
            ListDataUiState(
                false,
                it.errorMsg,
                isRefresh,
                false,
                false,
                false,
                "0",
                "", "",
                arrayListOf(),
            )
    }
}
