/*
 * Submits new feedback by passing the caller's map to apiService and returning its boolean
 * response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 新增反馈
 */
suspend fun problemFeedbackAdd(
    map: HashMap<String, String>
): BaseResponse<Boolean> {
    return apiService.problemFeedbackAdd(map)
}
