/*
 * Calls deleteAllData on apiService with no arguments, and the response payload is typed only as
 * Any.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:删除全部数据
 */
suspend fun deleteAllData(): BaseResponse<Any> {
    return apiService.deleteAllData()
}
