/*
 * Exchanges a QQ openid for a TokenBean through apiService; getTokenByWxOpenid has the same shape.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

//根据qqopenid获取token
suspend fun RequestUserModel.getTokenByQqOpenid(openId: String): BaseResponse<TokenBean> {
    return apiService.getTokenByQqOpenid(openId)
}
