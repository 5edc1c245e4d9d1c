/*
 * Must be called from a coroutine, and orderId is read only after the delay.
 */
package com.ixvolix.ui.user

import kotlinx.coroutines.delay

/**
 * 延迟一秒后查询订单详情
 */
internal suspend fun VipBuyFragment.refreshOrderDetail() {
    delay(1000)
    requestUserModel.orderDetail(orderId)
}
