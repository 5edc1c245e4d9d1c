/*
 * Suspends to place a bamboo order from the caller's map and returns the wrapped order response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.OrderBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 竹子下单
internal suspend fun requestPlaceOrderBamboo(map: HashMap<String, String>): BaseResponse<OrderBean> {
    return apiService.placeOrderBamboo(map)
}
