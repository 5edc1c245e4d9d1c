/*
 * Suspending pass-through that sends the caller's map to apiService.replyComment and returns its
 * DramaCommentBean response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun replyComment(map: HashMap<String, String>): BaseResponse<DramaCommentBean> {
    return apiService.replyComment(map)
}
