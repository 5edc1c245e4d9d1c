/*
 * Suspending wrapper returning the unread message count inside the wrapped response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取 未读取消息数量 网络数据*/
suspend fun notReadNumRequest(): BaseResponse<Int>{
    return  apiService.getNotReadNum()
}
