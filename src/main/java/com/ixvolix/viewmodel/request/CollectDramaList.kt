/*
 * Fetches the favorited RadioDramaBean list through apiService and returns the wrapped response
 * without filtering or mapping.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:我的收藏数据请求 - 广播剧集合数据请求
 */
suspend fun collectDramaList(): BaseResponse<ArrayList<RadioDramaBean>> {
    return apiService.collectDramaList()
}
