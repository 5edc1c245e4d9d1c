/*
 * Suspends to place an order, passing the caller's map to apiService and returning the order
 * response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.OrderBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 下单
internal suspend fun requestPlaceOrder(map: HashMap<String, String>): BaseResponse<OrderBean> {
    return apiService.placeOrder(map)
}
