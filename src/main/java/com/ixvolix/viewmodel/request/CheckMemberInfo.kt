/*
 * Forwards the membership check to apiService and returns its Boolean response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:检查会员信息
 */
suspend fun checkMemberInfo(): BaseResponse<Boolean> {
    return apiService.checkMemberInfo()
}
