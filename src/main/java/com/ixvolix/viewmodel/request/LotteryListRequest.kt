/*
 * Suspending wrapper that hands the lottery type to the API service.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.LotteryListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**请求抽奖列表数据*/
suspend fun lotteryListRequest(type: String): BaseResponse<ArrayList<LotteryListBean>> {
    // Returned as is; no unwrapping here.
    return apiService.lotteryList(type)
}
