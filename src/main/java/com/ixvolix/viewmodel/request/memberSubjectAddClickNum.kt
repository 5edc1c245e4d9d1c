/*
 * Passes the caller's map straight to apiService.memberSubjectAddClickNum and returns its boolean
 * BaseResponse unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 会员号_书籍播放次数+1
 */
suspend fun memberSubjectAddClickNum(
    map: HashMap<String, String>
): BaseResponse<Boolean> {
    return apiService.memberSubjectAddClickNum(map)
}
