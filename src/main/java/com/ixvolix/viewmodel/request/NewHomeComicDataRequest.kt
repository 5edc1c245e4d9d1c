/*
 * Suspending wrapper for the new home page's recommended comic data, returning the wrapped
 * response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**请求新版首页推荐动漫接口  数据*/
suspend fun newHomeComicDataRequest(): BaseResponse<ArrayList<NewHomeComicListDataBean>> {
    return apiService.getNewHomeComicData()
}
