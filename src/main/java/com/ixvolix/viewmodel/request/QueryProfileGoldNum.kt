/*
 * Returns the BaseResponse<String> from apiService.queryProfileGoldNum directly, with the value
 * typed as a String rather than a number.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryProfileGoldNum(): BaseResponse<String> {
    return apiService.queryProfileGoldNum()
}
