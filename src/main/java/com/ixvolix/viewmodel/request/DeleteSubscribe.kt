/*
 * Deletes a subscription by id through the API service, returning its response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestHomeModel.deleteSubscribe(subscribeId: String): BaseResponse<Boolean> {
    return apiService.deleteSubscribe(subscribeId)
}
