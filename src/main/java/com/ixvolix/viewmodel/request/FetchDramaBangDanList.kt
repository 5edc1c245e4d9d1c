/*
 * Passes a caller-built query map straight to the dramaAllList endpoint, adding no defaults and
 * filtering no keys.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Project : IxvoLix
 */
suspend fun fetchDramaBangDanList(
    map: HashMap<String, String>,
): BaseResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>> {
    return apiService.dramaAllList(
        map
    )
}
