/*
 * Builds the query map for one page of drama comments, then suspends on the list call with it.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.network.apiService

import java.util.ArrayList

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun dramaCommentListRequest(orderMethod: String, dramaSeriesId: String, dramaId: String, bookId: String, indexId: String,model: RequestHomeModel)  : BaseResponse<ApiPagerResponse<ArrayList<DramaCommentBean>>> {
    // Page size is fixed at ten here.
    val map = hashMapOf<String, String>(
        "pageSize" to "10",
        "orderMethod" to orderMethod,
    )
    // Each id filter is added only when non-empty, so blank ids are left out of the query.
    if (dramaSeriesId.isNotEmpty()) {
        map["dramaSeriesId"] = dramaSeriesId
    }
    if (dramaId.isNotEmpty()) {
        map["dramaId"] = dramaId
    }
    if (bookId.isNotEmpty()) {
        map["bookId"] = bookId
    }
    if (indexId.isNotEmpty()) {
        map["indexId"] = indexId
    }
    // The page number is read from the model when the call is made, so the caller must set
    // dramaCommentListNo first.
    map["pageNum"] = model.dramaCommentListNo.toString()
    return apiService.dramaCommentList(map)
}
