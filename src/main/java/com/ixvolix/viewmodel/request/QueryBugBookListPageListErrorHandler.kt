package com.ixvolix.viewmodel.request

import com.ixvolix.bean.BookListBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/** Publishes a failed state with an empty list when the book list request fails. */
class QueryBugBookListPageListErrorHandler(
    private val isRefresh: Boolean, private val model: RequestUserModel
) : (AppException) -> Unit {
    /**
     * Failure callback: the book list observers always get a state, carrying the server's error
     * message.
     */
    override fun invoke(exception: AppException) {
        // isRefresh is passed through so the page can tell a failed refresh from a failed
        // load-more.
        val uiState = ListDataUiState(
            isSuccess = false,
            errMessage = exception.errorMsg,
            isRefresh = isRefresh,
            listData = arrayListOf<BookListBean>(),
        )
        // Assigning value must happen on the main thread, as LiveData requires.
        model.queryBugBookListPageListResult.value = uiState
    }
}
