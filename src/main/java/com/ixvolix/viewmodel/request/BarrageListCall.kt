/*
 * Suspending call object that fetches the barrage list for the drama series id given at
 * construction, via apiService.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.BarrageBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class BarrageListCall(private val dramaSeriesId: String) {
    suspend operator fun invoke(): BaseResponse<List<BarrageBean>> {
        return  apiService.getBarrageList(dramaSeriesId)
    }
}
