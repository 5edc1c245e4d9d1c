/*
 * Exchanges a wx openid for a TokenBean through apiService, matching getTokenByQqOpenid in shape
 * and return type.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//根据wxopenid获取token
suspend fun RequestUserModel.getTokenByWxOpenid(openId: String): BaseResponse<TokenBean> {
    return apiService.getTokenByWxOpenid(openId)
}
