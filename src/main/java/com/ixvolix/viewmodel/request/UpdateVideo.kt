/*
 * Passes a video id to apiService.updateVideo and returns the BaseResponse<Boolean> without
 * changes.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun updateVideo(id: Long): BaseResponse<Boolean> {
    return apiService.updateVideo(id)
}
