/*
 * Delegates to apiService.receiveGold and returns its BaseResponse<Boolean> as is, so it must run
 * in a coroutine.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun receiveGold(): BaseResponse<Boolean> {
    return apiService.receiveGold()
}
