/*
 * Takes no input, suspends on apiService.getBroadcast and returns its VipTipsBean1 response as
 * received.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VipTipsBean1
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestBroadcast(): BaseResponse<VipTipsBean1> {
    return apiService.getBroadcast()
}
