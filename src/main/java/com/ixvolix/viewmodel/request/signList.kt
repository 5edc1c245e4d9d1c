/*
 * Passes the date string straight to apiService.signList and returns its response, a list of
 * SignListBean.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.SignListBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun signList(date:String):BaseResponse<ArrayList<SignListBean>>{
   return  apiService.signList(date)
}
