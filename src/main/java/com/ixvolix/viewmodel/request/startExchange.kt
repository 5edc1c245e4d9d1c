/*
 * Passes the caller's string map to apiService.startExchange and returns the Boolean BaseResponse
 * it produces.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse
import java.util.HashMap

//兑换
suspend fun startExchange(map: HashMap<String, String>):BaseResponse<Boolean>{
   return  apiService.startExchange(map)
}
