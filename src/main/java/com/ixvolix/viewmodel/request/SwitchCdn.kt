/*
 * Suspending pass-through that asks apiService.switchCdn to switch by lineId; the response payload
 * is untyped.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun switchCdn(lineId: String): BaseResponse<Any> {
    return apiService.switchCdn(lineId)
}
