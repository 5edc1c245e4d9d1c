/*
 * Callback for failed requests that builds an empty ListDataUiState of BambooRecordBean and stores
 * it in the model's bambooBeanLogListResult.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.BambooRecordBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

class BambooBeanLogListOnError(private val isRefresh: Boolean, private val model: RequestUserModel) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        // The exception's errorMsg is copied in, and isRefresh comes from the constructor.
        val state = ListDataUiState<BambooRecordBean>(false, it.errorMsg, isRefresh, listData = arrayListOf())
        model.bambooBeanLogListResult.value = state
    }
}
