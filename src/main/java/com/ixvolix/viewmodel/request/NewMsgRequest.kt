/*
 * Suspending wrapper that fetches new notifications and returns the wrapped list response as is.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NotificationBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取新的消息*/
suspend fun newMsgRequest(): BaseResponse<List<NotificationBean>> {
    return apiService.getNewMsg()
}
