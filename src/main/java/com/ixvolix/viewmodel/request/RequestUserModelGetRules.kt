/*
 * Picks which rule text to fetch from a type code and returns the server's string response as is.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @param type 1: 竹豆规则  2: 积分规则
 * */
suspend fun RequestUserModel.getRules(type: String): BaseResponse<String> {
    return when (type) {
        "1" -> {
            apiService.bambooBeanLogRule()
        }

        "2" -> {
            apiService.integralLogRule()
        }

        else -> {
            // Any other code, such as "3", falls back to the integral rules, the same request as
            // "2".
            apiService.integralLogRule()
        }
    }
}
