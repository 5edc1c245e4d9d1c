/*
 * Passes through apiService.queryNewComerLearnUrl and returns its BaseResponse<String> untouched,
 * so it can only run from a coroutine.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryNewComerLearnUrl(): BaseResponse<String> {
    return apiService.queryNewComerLearnUrl()
}
