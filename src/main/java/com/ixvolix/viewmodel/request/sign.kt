/*
 * Suspends on apiService.sign and returns its SignBean response as it comes.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.SignBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun sign():BaseResponse<SignBean>{
   return  apiService.sign()
}
