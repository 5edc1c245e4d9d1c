package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//申请兑换
suspend fun integralPlaceOrderRequest(map: HashMap<String, String>): BaseResponse<Boolean> =
    apiService.integralPlaceOrder(map)
