/*
 * Takes no input, suspends on apiService.getAvailableGoldNum and returns the AvailableGoldBean
 * response without inspecting it.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.AvailableGoldBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAvailableGoldNum(): BaseResponse<AvailableGoldBean> {
    return apiService.getAvailableGoldNum()
}
