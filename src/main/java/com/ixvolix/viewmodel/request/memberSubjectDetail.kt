/*
 * Fetches one member book's details by subjectId from apiService and returns the wrapped
 * RadioSubjectBean response as is.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 会员号_书籍_详情
 *
 * [subjectId] 书籍ID
 */
suspend fun memberSubjectDetail(
    subjectId: String
): BaseResponse<RadioSubjectBean> {
    return apiService.memberSubjectDetail(subjectId)
}
