/*
 * Suspending call that adds paging values to the caller's query map and sends it to
 * apiService.dramaAllList.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class DramaShangxinListCall(
    private val map: HashMap<String, String>,
    private val model: RequestHomeModel
) {
    suspend operator fun invoke(): BaseResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>> {
        // Writes into the caller's own map, and the page number is read from model at each invoke,
        // so a later page number replaces the earlier one.
        map["pageNum"] = model.dramaShangxinListNo.toString()
        map["pageSize"] = "10"
        return apiService.dramaAllList(map)
    }
}
