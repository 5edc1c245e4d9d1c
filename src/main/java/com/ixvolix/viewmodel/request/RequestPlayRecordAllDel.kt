/*
 * Suspends to delete all play records; the response wraps a Boolean result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 全部删除播放记录
internal suspend fun requestPlayRecordAllDel(): BaseResponse<Boolean> {
    return apiService.playRecordAllDel()
}
