/*
 * Suspends to log in by password, passing the caller's map to apiService and returning the token
 * response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 密码登录
internal suspend fun requestPasswordLogin(map: HashMap<String, String>): BaseResponse<TokenBean> {
    return apiService.passwordLogin(map)
}
