/*
 * Suspends on apiService.signDays and returns its Int BaseResponse directly.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun signDays():BaseResponse<Int>{
   return  apiService.signDays()
}
