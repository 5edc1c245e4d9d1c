package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 描述 : 获取订阅列表接口
 *
 */
suspend fun getSubscribeList(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<SubscribeListBean>>> = apiService.getSubscribeList(map)
