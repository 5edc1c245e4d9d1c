/*
 * Loads the problem category list from apiService with no parameters and returns the response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 问题列表
 */
suspend fun problemClassList(): BaseResponse<ArrayList<ProblemClassBean>> {
    return apiService.problemClassList()
}
