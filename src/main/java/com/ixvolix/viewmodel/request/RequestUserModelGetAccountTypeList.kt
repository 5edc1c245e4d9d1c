/*
 * Takes no input, suspends on apiService.getAccountTypeList and returns its PromotionClassBean
 * list response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PromotionClassBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAccountTypeList(): BaseResponse<List<PromotionClassBean>> {
    return apiService.getAccountTypeList()
}
