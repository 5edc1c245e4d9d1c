/*
 * Forwards the caller's nickname parameters map to apiService and returns the Boolean response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:修改用户昵称
 */
suspend fun editUsername(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.editUsername(map)
}
