/*
 * Takes no input, suspends on apiService.getBitmapCode and returns its GetBitmapCodeBean response
 * as received.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.GetBitmapCodeBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestBitmapCode(): BaseResponse<GetBitmapCodeBean> {
    return apiService.getBitmapCode()
}
