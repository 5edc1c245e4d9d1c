/*
 * Error callback for the episode-list request that publishes an unsuccessful, empty list state on
 * RequestHomeModel.getVideoListResult, keeping the caller's isRefresh.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/**
 * 描述 : 剧目剧集接口 错误处理
 *
 */
internal class VideoListErrorHandler(
    val isRefresh: Boolean,
    val model: RequestHomeModel,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Same fixed values as the subscription handler: the exception's errorMsg, three false
        // flags, "0", two blanks and an empty list.
        model.getVideoListResult.value =
            ListDataUiState(
                false,
                it.errorMsg,
                isRefresh,
                false,
                false,
                false,
                "0",
                "", "",
                arrayListOf(),
            )
    }
}
