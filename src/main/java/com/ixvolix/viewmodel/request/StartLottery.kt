/*
 * Suspending pass-through that calls apiService.startLottery with the order id and returns its
 * LotteryListBean response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.LotteryListBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun startLottery(orderId: String): BaseResponse<LotteryListBean> {
    return apiService.startLottery(orderId)
}
