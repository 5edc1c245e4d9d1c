/*
 * Passes dramaId to apiService.querySubscribe without validation and returns its
 * SubscribeStateBean response directly.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun querySubscribe(dramaId: String): BaseResponse<SubscribeStateBean> {
   return apiService.querySubscribe(dramaId)
}
