/*
 * Passes channelCode straight to apiService.getAccountList and returns its PromotionChannelBean
 * list response without filtering it.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PromotionChannelBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAccountList(channelCode: String): BaseResponse<List<PromotionChannelBean>> {
    return apiService.getAccountList(channelCode)
}
