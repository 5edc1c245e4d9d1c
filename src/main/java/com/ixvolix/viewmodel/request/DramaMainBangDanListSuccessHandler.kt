/*
 * Publishes a loaded page of dramas to the model's dramaMainBangDanListResult as a success, tagged
 * with the given type.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState

import java.util.ArrayList

internal class DramaMainBangDanListSuccessHandler(
    private val type: String?,
    private val isRefresh: Boolean,
    private val model: RequestHomeModel
) : (ApiPagerResponse<ArrayList<RadioDramaBean>>) -> Unit {

    override fun invoke(it: ApiPagerResponse<ArrayList<RadioDramaBean>>) {
        model.dramaMainBangDanListResult.value =
            ListDataUiState(
                isSuccess = true,
                type = type ?: "",
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = if (isRefresh) false else !it.isEmpty(),
                isFirstEmpty = if (isRefresh) it.isEmpty() else false,
                total = it.total,
                listData = it.rows
            )
    }

}
