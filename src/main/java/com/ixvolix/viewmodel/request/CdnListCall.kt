/*
 * Suspending call object returning apiService's CDN selection list wrapped in BaseResponse, with
 * no parameters or state.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.CdnSelectList
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class CdnListCall {
    suspend operator fun invoke(): BaseResponse<List<CdnSelectList>> {
        return apiService.getCdnList()
    }
}
