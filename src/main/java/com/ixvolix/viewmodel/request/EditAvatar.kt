/*
 * Sends the avatar parameters map through apiService and returns its Boolean response.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:修改头像
 */
suspend fun editAvatar(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.editAvatar(map)
}
