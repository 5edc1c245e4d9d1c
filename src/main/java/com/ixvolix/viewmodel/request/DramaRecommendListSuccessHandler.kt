/*
 * Wraps one page of radio drama results in a ListDataUiState and publishes it to the model's
 * dramaRecommendListResult, acting as a function-typed success callback.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState

import java.util.ArrayList

internal class DramaRecommendListSuccessHandler(
    private val isRefresh: Boolean,
    private val model: RequestHomeModel
) : (ApiPagerResponse<ArrayList<RadioDramaBean>>) -> Unit {

    override fun invoke(it: ApiPagerResponse<ArrayList<RadioDramaBean>>) {
        // On refresh, hasMore is forced false and isFirstEmpty follows isEmpty(); on a later page,
        // hasMore is true whenever the page is not empty and isFirstEmpty is false.
        model.dramaRecommendListResult.value =
            ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = if (isRefresh) false else !it.isEmpty(),
                isFirstEmpty = if (isRefresh) it.isEmpty() else false,
                listData = it.rows
            )
    }

}
