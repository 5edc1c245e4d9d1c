package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.IntegralLogBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

//获取积分记录
suspend fun integralLogListRequest(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<IntegralLogBean>>> =
    apiService.integralLogList(map)
