/*
 * Reports a failed member book list load by setting memberSubjectListResult on RequestHomeModel to
 * an unsuccessful state.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

/**
 * 会员号_书籍列表请求失败时，发布空列表和错误信息
 */
fun memberSubjectListError(
    isRefresh: Boolean,
    model: RequestHomeModel,
    it: AppException
) {
    // Carries the exception's errorMsg and the caller's isRefresh flag, with an empty, non-null
    // list.
    val listDataUiState = ListDataUiState<RadioSubjectBean>(
        isSuccess = false,
        errMessage = it.errorMsg,
        isRefresh = isRefresh,
        listData = ArrayList()
    )
    model.memberSubjectListResult.value = listDataUiState
}
