/*
 * Fetches the favorited subject list through apiService and returns the wrapped RadioSubjectBean
 * response unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * @description:我的收藏数据请求 - 我的专题集合数据请求
 */
suspend fun collectSubjectList(): BaseResponse<ArrayList<RadioSubjectBean>> {
    return apiService.collectSubjectList()
}
