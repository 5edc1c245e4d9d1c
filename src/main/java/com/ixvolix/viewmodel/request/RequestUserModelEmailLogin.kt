/*
 * Passes the map unchanged to apiService.emailLogin and returns its TokenBean response, suspending
 * meanwhile.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestEmailLogin(map: HashMap<String, String>): BaseResponse<TokenBean> {
    return apiService.emailLogin(map)
}
