/*
 * Callback for failed requests that builds an empty ListDataUiState of PurchasedDramaBean and
 * stores it in the model's buyComicsListResult.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

class BuyComicsListOnError(private val isRefresh: Boolean, private val model: RequestUserModel) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // The exception's errorMsg is copied in, and isRefresh comes from the constructor.
        val state = ListDataUiState<PurchasedDramaBean>(false, it.errorMsg, isRefresh, listData = arrayListOf())
        model.buyComicsListResult.value = state
    }
}
