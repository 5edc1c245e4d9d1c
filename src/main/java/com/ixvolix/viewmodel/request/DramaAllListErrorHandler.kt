/*
 * Used as a function-typed error callback: it turns an AppException into a failed ListDataUiState
 * and publishes it to the model's dramaAllListResult. That state carries the error message, an
 * empty list, the refresh flag, and subjectId as its type.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.network.ListDataUiState

import me.hgj.jetpackmvvm.network.AppException

/**
 * Project : IxvoLix
 */
class DramaAllListErrorHandler(private val isRefresh: Boolean,private val subjectId:String,private val model: RequestHomeModel):(AppException)->Unit{
    override fun invoke(it: AppException) {
        val errorMsg = it.errorMsg
        val emptyList = arrayListOf<RadioDramaBean>()

        val listDataUiState = ListDataUiState(
            isSuccess = false,
            isRefresh = isRefresh,
            errMessage = errorMsg,
            listData = emptyList,
            type = subjectId
        )
        model.dramaAllListResult.value = listDataUiState
    }

}
