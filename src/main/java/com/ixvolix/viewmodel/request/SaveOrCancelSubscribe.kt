/*
 * Suspending pass-through that forwards the caller's map to apiService.saveOrCancelSubscribe and
 * returns its SubscribeStateBean response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun saveOrCancelSubscribe(map: HashMap<String, String>): BaseResponse<SubscribeStateBean> {
    return apiService.saveOrCancelSubscribe(map)
}
