/*
 * Fetches a paged list of promotion sources; the query map built by the caller goes to apiService
 * unchanged, with nothing added here.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.PromotionSourceBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//获取宣传源列表
suspend fun RequestUserModel.getPromotionVideoList(map: HashMap<String, String>): BaseResponse<ApiPagerResponse<ArrayList<PromotionSourceBean>>> {
    return apiService.getPromotionVideoList(map)
}
