package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.ArticleBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestHomeModel {
    suspend fun articleList(type: String): BaseResponse<ApiPagerResponse<ArrayList<com.ixvolix.bean.ArticleBean>>> {
        val map = HashMap<String, String>()
        // An empty type is left out of the query entirely rather than sent as an empty value.
        if (type != "") map["type"] = type
        map["pageSize"] = "10"
        // Reads articleListNo at call time, so the caller must set the page number before calling;
        // it is not advanced here. Page 1 is the starting value.
        map["pageNum"] = articleListNo.toString()

        return apiService.articleList(map)
    }

    /**
     * One-based page counter shared by every articleList call on this instance.
     */
    var articleListNo: Int = 1
    var articleListResult = MutableLiveData<ListDataUiState<com.ixvolix.bean.ArticleBean>>()

    fun onArticleListError(it: AppException, isRefresh: Boolean) {
        val listDataUiState =
            ListDataUiState<ArticleBean>(isSuccess = false, errMessage = it.errorMsg, isRefresh = isRefresh, listData = arrayListOf())
        // Sets value directly, so this must run on the main thread.
        articleListResult.value = listDataUiState
    }

    suspend fun addAction(action: String): BaseResponse<Any> {
        return apiService.addAction(action)
    }

    // No-op success handler for requests whose result is not used
    val ignoreResult: (Any?) -> Unit = { }

    suspend fun addDuration(): BaseResponse<Boolean?> {
        return apiService.addDuration()
    }

    suspend fun articleDetail(id: String): BaseResponse<com.ixvolix.bean.ArticleBean> {
        return apiService.articleDetail(id)
    }

    suspend fun addPlayRecord(params: HashMap<String, String>): BaseResponse<Boolean?> {
        return apiService.addPlayRecord(params)
    }

    suspend fun addPlayList(params: HashMap<String, String>): BaseResponse<Boolean?> {
        return apiService.addPlayList(params)
    }

    suspend fun bookPlaceOrder(params: HashMap<String, String>): BaseResponse<com.ixvolix.bean.DramaPlaceOrderBean> {
        return apiService.bookPlaceOrder(params)
    }

    suspend fun checkValidTime(): BaseResponse<com.ixvolix.bean.VipTipsBean> {
        return apiService.checkValidTime()
    }

    suspend fun addComment(params: HashMap<String, String>): BaseResponse<com.ixvolix.bean.DramaCommentBean> {
        return apiService.addComment(params)
    }
}
