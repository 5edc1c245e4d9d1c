/*
 * Suspending wrapper for the new home page recommendations, returning the wrapped response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**请求新版首页推荐接口  数据*/
suspend fun newHomeDataRequest(): BaseResponse<ArrayList<NewHomeListDataBean>> {
    return apiService.getNewHomeData()
}
