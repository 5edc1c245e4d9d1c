/*
 * Returns apiService.queryConfigQQEwm's String response directly, with no extra handling or
 * caching.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryConfigQQEwm(): BaseResponse<String> {
   return apiService.queryConfigQQEwm()
}
