/*
 * Fetches one page of messages using paging parameters read from the model.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.MsgListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取 消息列表 网络数据*/
suspend fun msgListRequest(
    msgType: String ,
    model : RequestHomeModel
): BaseResponse<ApiPagerResponse<ArrayList<MsgListBean>>> {

    val map = HashMap<String, String>()
    map["msgType"] = msgType
    map["pageSize"] = "20"
    // Page number is taken from model.dramaCommentListNo at call time, so set it first.
    map["pageNum"] = model.dramaCommentListNo.toString()

    return apiService.getMsgList(map)
}
