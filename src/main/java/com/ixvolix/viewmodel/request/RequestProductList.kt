/*
 * Suspends to fetch the recharge product list, sending the caller's map as parameters and
 * returning the wrapped list.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VipProductBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 获取充值项目列表
internal suspend fun requestProductList(map: HashMap<String, String>): BaseResponse<ArrayList<VipProductBean>> {
    return apiService.productList(map)
}
