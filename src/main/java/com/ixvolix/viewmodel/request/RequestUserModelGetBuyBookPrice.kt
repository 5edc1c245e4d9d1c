/*
 * Fetches a book's purchase price by its index id as a suspending RequestUserModel extension.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//获取书籍购买价格
suspend fun RequestUserModel.getBuyBookPrice(indexId: String): BaseResponse<GetBuyPriceBean> {
    return apiService.getBuyBookPrice(indexId)
}
