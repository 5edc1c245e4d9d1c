/*
 * Forwards the caller's string map to apiService.sendEmailCode and returns its
 * BaseResponse<Boolean> unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import java.util.HashMap

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Nothing in the map is validated here, so an empty map is passed on as is.
 */
suspend fun sendEmailCode(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.sendEmailCode(map)
}
