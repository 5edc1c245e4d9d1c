/*
 * Suspending wrapper for the new home page's recommended novel data, returning the wrapped
 * response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**请求新版首页推荐小说接口  数据*/
suspend fun newHomeNovelDataRequest(): BaseResponse<ArrayList<NewHomeNovelListDataBean>> {
    return apiService.getNewHomeNovelData()
}
