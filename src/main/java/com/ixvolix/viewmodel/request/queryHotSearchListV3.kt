/*
 * Forwards to apiService.queryHotSearchListV3, whose entries are RadioDramaBean rather than the
 * HotSearchBean of queryHotSearchList.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun queryHotSearchListV3(): BaseResponse<ArrayList<RadioDramaBean>> {
   return apiService.queryHotSearchListV3()
}
