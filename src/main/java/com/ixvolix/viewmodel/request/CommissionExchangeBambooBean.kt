/*
 * Sends the caller's string map as the exchange request through apiService and returns its Boolean
 * response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:佣金兑换竹子
 */
suspend fun commissionExchangeBambooBean(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.commissionExchangeBambooBean(map)
}
