/*
 * Passes the map unchanged to apiService.emailRegister and returns its TokenBean response;
 * callable only from coroutines.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestEmailRegister(map: HashMap<String, String>): BaseResponse<TokenBean> {
    return apiService.emailRegister(map)
}
