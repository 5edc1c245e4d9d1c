/*
 * Forwards the caller's string map to apiService.repairSign and returns its untyped BaseResponse
 * directly.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse
import java.util.HashMap

suspend fun repairSign(map: HashMap<String, String>):BaseResponse<Any>{
   return  apiService.repairSign(map)
}
