/*
 * Suspending call object that asks apiService for the buy price of the drama series whose id it
 * was constructed with.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class BuyPriceCall(private val dramaSeriesId: String) {
    suspend operator fun invoke(): BaseResponse<GetBuyPriceBean> {
        return  apiService.getBuyPrice(dramaSeriesId)
    }
}
