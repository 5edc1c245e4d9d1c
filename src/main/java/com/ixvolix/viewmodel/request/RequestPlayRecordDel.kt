/*
 * Suspends to delete the play records given in the caller's map; the response wraps a Boolean.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 删除指定记录
internal suspend fun requestPlayRecordDel(map: HashMap<String, String>): BaseResponse<Boolean> {
    return apiService.playRecordDel(map)
}
