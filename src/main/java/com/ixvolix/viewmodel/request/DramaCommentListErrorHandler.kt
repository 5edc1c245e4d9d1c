/*
 * Turns a failed comment-list load into a failure state on the model's dramaCommentListResult,
 * keeping the error message and refresh flag, with an empty list so observers have nothing stale
 * to show.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.network.ListDataUiState

import java.util.ArrayList

import me.hgj.jetpackmvvm.network.AppException

internal class DramaCommentListErrorHandler(
    private val isRefresh: Boolean,
    private val model: RequestHomeModel
) :
    (AppException) -> Unit {
    override fun invoke(it: AppException) {
        model.dramaCommentListResult.value =
            ListDataUiState<DramaCommentBean>(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage= it.errorMsg,
                listData = ArrayList()
            )
    }
}
