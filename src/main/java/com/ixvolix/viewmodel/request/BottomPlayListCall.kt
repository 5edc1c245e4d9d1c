/*
 * Suspending call object that fetches the play list from apiService and returns its BaseResponse
 * unchanged, taking no arguments.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class BottomPlayListCall {
    suspend operator fun invoke(): BaseResponse<List<RadioDramaSeriesBean>> {
        return apiService.getPlayList()
    }
}
