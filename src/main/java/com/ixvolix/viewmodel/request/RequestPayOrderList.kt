/*
 * Suspends to fetch the recharge record list, with no paging arguments, and returns the wrapped
 * list.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VipRecordBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 获取充值记录
internal suspend fun requestPayOrderList(): BaseResponse<ArrayList<VipRecordBean>> {
    return apiService.payOrderList()
}
