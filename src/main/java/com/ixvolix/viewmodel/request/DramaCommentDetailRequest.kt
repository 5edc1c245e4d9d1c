/*
 * Suspends while fetching one drama comment's detail by its id.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun dramaCommentDetailRequest(commentId: String) = apiService.dramaCommentDetail(commentId)
