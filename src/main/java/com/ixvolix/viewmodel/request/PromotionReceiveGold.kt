/*
 * Forwards to apiService.promotionReceiveGold and returns its BaseResponse<Boolean> unchanged,
 * suspending meanwhile.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun promotionReceiveGold(): BaseResponse<Boolean> {
    return apiService.promotionReceiveGold()
}
