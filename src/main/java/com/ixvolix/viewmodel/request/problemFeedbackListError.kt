/*
 * Reports a failed feedback list load by setting problemFeedbackListResult on RequestHomeModel to
 * an unsuccessful state.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

fun problemFeedbackListError(
    isRefresh: Boolean,
    model: RequestHomeModel,
    it: AppException
) {
    // Carries the exception's errorMsg and the caller's isRefresh flag, with an empty, non-null
    // list.
    val listDataUiState = ListDataUiState<ProblemFeedbackBean>(
        isSuccess = false,
        errMessage = it.errorMsg,
        isRefresh = isRefresh,
        listData = ArrayList()
    )
    model.problemFeedbackListResult.value = listDataUiState
}
