package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 剧目剧集接口
 *
 */
suspend fun getVideoList(
    map: java.util.HashMap<String, String>,
): BaseResponse<ApiPagerResponse<ArrayList<VideoListDataBean>>> = apiService.getVideoList(map)
