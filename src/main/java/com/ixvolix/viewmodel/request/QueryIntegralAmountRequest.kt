package com.ixvolix.viewmodel.request

import com.ixvolix.bean.IntegralAmountBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//查询用户积分余额
suspend fun queryIntegralAmountRequest(): BaseResponse<IntegralAmountBean> =
    apiService.queryIntegralAmount()
