/*
 * Sends a feedback reply by forwarding the caller's map to apiService and returning its boolean
 * response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 反馈回复内容
 */
suspend fun problemFeedbackReplyContent(
    map: HashMap<String, String>
): BaseResponse<Boolean> {
    return apiService.problemFeedbackReplyContent(map)
}
