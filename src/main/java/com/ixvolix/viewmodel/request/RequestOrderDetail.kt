/*
 * Suspends to fetch one order's details by id through apiService and returns the wrapped response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.OrderBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 获取订单详情
internal suspend fun requestOrderDetail(orderId: String): BaseResponse<OrderBean> {
    return apiService.orderDetail(orderId)
}
