/*
 * Fetches purchase price info for a drama series; its result type is the same GetBuyPriceBean that
 * getBuyBookPrice returns.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//获取购买价格信息
suspend fun RequestUserModel.getBuyPrice(dramaSeriesId: String): BaseResponse<GetBuyPriceBean> {
    return apiService.getBuyPrice(dramaSeriesId)
}
