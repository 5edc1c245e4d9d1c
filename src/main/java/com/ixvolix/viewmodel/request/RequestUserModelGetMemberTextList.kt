/*
 * Fetches the equity area's text entries as a list; no mapping or error handling happens here.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.EquityTextListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//获取权益区域文本列表数据
suspend fun RequestUserModel.getMemberTextList(): BaseResponse<List<EquityTextListBean>> {
    return apiService.getMemberTextList()
}
