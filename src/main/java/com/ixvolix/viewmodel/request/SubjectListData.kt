/*
 * Suspending pass-through that requests the subject list from apiService with no arguments and
 * returns an ArrayList of RadioSubjectListBean.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun subjectListData(): BaseResponse<ArrayList<RadioSubjectListBean>> {
    return apiService.subjectListData()
}
