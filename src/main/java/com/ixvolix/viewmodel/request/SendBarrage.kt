/*
 * Suspending pass-through that hands the caller's map to apiService.sendBarrage and returns its
 * Boolean-wrapped response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun sendBarrage(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.sendBarrage(map)
}
