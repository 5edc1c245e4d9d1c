/*
 * Suspending call object that requests the free duration information from apiService and returns
 * its BaseResponse.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class FreeDurationCall {
    suspend operator fun invoke(): BaseResponse<FreeDurationBean> {
        return apiService.freeDuration()
    }
}
