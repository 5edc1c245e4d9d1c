/*
 * Fetches the preferential price for one id from apiService and returns the PreferentialPriceBean
 * response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun preferentialPrice(
    id: String
) :
    BaseResponse<PreferentialPriceBean> {
    return apiService.preferentialPrice(id)
}
