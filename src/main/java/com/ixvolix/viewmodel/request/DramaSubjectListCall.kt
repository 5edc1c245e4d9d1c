/*
 * Suspending call object that fetches the drama subject list from apiService and returns the
 * response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

internal class DramaSubjectListCall() {
    suspend operator fun invoke(): BaseResponse<ArrayList<RadioSubjectBean>> {
        return  apiService.dramaSubjectList()
    }
}
