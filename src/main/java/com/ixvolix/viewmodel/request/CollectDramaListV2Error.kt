/*
 * Publishes a failed list state for favorited drama series to the collectDramaListV2Result field
 * of RequestUserModel.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.network.AppException

/**
 * @description:我的收藏 - 广播剧数据加载错误回调
 */
fun RequestUserModel.collectDramaListV2Error(isRefresh: Boolean, it: AppException) {
    // The state carries the exception's errorMsg and the caller's isRefresh flag, with an empty
    // list.
    collectDramaListV2Result.value = ListDataUiState<RadioDramaSeriesBean>(
        isSuccess = false,
        errMessage = it.errorMsg,
        isRefresh = isRefresh,
        listData = arrayListOf()
    )
}
