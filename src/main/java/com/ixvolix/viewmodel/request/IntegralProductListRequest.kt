package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//获取积分商品列表
suspend fun integralProductListRequest(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<IntegralProductBean>>> =
    apiService.integralProductList(map)
