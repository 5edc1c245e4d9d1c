package com.ixvolix.viewmodel.request

import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//查询商品详情
suspend fun productDetailRequest(productId: String): BaseResponse<IntegralProductBean> =
    apiService.productDetail(productId)
