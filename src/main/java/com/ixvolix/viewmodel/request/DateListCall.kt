/*
 * Suspending call object that fetches the update date list from apiService, returning the
 * BaseResponse as is.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.UpdateDateListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class DateListCall {
    suspend operator fun invoke(): BaseResponse<List<UpdateDateListBean>> {
        return apiService.getDateList()
    }
}
