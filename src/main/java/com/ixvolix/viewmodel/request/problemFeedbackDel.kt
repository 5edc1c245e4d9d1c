/*
 * Deletes one feedback entry by id through apiService, returning the boolean response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 删除反馈
 * [id] 反馈的id
 */
suspend fun problemFeedbackDel(id: String): BaseResponse<Boolean> {
    return apiService.problemFeedbackDel(id)
}
