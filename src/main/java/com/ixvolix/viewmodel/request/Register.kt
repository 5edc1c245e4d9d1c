/*
 * Sends the caller's string map to apiService.register and returns the TokenBean-wrapped response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService

import java.util.HashMap

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * No keys are added or checked here, so callers must build the complete map.
 */
suspend fun register(map: HashMap<String, String>): BaseResponse<TokenBean> {
    return apiService.register(map)
}
