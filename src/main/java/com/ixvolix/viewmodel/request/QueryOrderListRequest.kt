package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.ProductOrderBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//查询兑换订单列表
suspend fun queryOrderListRequest(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<ProductOrderBean>>> =
    apiService.queryOrderList(map)
