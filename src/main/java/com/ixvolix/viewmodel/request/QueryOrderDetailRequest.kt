package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ProductOrderBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//查询订单详情
suspend fun queryOrderDetailRequest(id : String): BaseResponse<ProductOrderBean> =
    apiService.queryOrderDetail(id)
