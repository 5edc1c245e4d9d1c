/*
 * Suspending pass-through that forwards the caller's map to apiService.saveOrCancelLikeDrama and
 * returns its Int-wrapped response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun saveOrCancelLikeDrama(map: HashMap<String, String>): BaseResponse<Int> {
    return apiService.saveOrCancelLikeDrama(map)
}
