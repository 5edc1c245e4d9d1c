/*
 * Suspending pass-through that fetches the rank list for the given type from apiService.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.WaQuPhbBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun rankList(type: Int): BaseResponse<List<WaQuPhbBean>> {
    return apiService.rankList(type)
}
