/*
 * Suspending wrapper that fetches announcements and returns the wrapped list response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NoticeBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**获取公告信息*/
suspend fun noticeIndexRequest(): BaseResponse<ArrayList<NoticeBean>> {
    return apiService.getNoticeIndex()
}
