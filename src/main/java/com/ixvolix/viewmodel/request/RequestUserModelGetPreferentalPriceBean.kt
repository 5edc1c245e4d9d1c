/*
 * Fetches the highest preferential price by forwarding to apiService.getHighestPreferentialPrice
 * with no arguments.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PreferentalPriceBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//获取最高优惠价格
suspend fun RequestUserModel.getPreferentalPriceBean(): BaseResponse<PreferentalPriceBean> {
    return apiService.getHighestPreferentialPrice()
}
