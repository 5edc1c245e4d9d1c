package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Fetches one comment by id; the id is passed through without checks.
 */
suspend fun dramaCommentDetailRequest(commentId: String) = getApiService().dramaCommentDetail(commentId)
