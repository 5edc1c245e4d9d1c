/*
 * Suspending call object that loads one drama series' details from apiService using the id passed
 * to its constructor.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class DramaSeriesDetailCall(private val dramaSeriesId: String) {
    suspend operator fun invoke(): BaseResponse<RadioDramaSeriesBean> {
        return  apiService.dramaSeriesDetail(dramaSeriesId)
    }
}
