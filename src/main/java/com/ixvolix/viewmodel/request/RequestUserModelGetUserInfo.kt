/*
 * Fetches user info with no arguments, forwarding to apiService.requestUserInfo and returning its
 * response as is.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.UserInfoBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun RequestUserModel.getUserInfo(): BaseResponse<UserInfoBean> {
    return apiService.requestUserInfo()
}
