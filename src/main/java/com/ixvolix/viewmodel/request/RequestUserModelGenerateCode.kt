/*
 * Suspends while apiService.generateCode receives the map as is, then returns the OrderBean
 * response it yields.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.OrderBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestGenerateCode(map: HashMap<String, String>): BaseResponse<OrderBean> {
    return apiService.generateCode(map)
}
