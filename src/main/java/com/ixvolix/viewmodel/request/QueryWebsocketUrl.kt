/*
 * Delegates to apiService.queryWebsocketUrl and returns its BaseResponse<String> with no checking
 * or transformation.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryWebsocketUrl(): BaseResponse<String> {
    return apiService.queryWebsocketUrl()
}
