/*
 * Suspending wrapper that fetches message categories and returns the wrapped response untouched.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取 消息分类列表 网络数据*/
suspend fun msgClassListRequest(): BaseResponse<List<MsgClassListBean>> {
    return apiService.getMsgClassList()
}
