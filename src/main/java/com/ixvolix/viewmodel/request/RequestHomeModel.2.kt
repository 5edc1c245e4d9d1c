package com.ixvolix.viewmodel.request

import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.StateBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

class RequestHomeModel {

    private suspend fun clearPlayList() = apiService.clearPlayList()

    private suspend fun collectQuery(type: Int, dramaId: String): BaseResponse<StateBean> {
        // Type 0 checks the drama's collect state; any other type value checks the subject's
        // collect state with the same id.
        return if (type == 0) {
            apiService.collectQuery(dramaId)
        } else {
            apiService.collectQuerySubject(dramaId)
        }
    }

    private suspend fun collectVideo(videoId: String) = apiService.collectVideo(videoId)

    /**
     * 全部列表
     */
    private suspend fun comicAllList(map: HashMap<String, String>) = httpRequestCoroutine.dramaAllComicList(map)
    /**
     * On failure this publishes an empty, unsuccessful list state carrying the error message, and
     * keeps isRefresh so the UI can tell a failed refresh from a failed load-more.
     */
    private fun comicAllListOnError(isRefresh: Boolean): ((AppException) -> Unit) = {
        comicAllListResult.value = ListDataUiState(isSuccess = false,
            isRefresh = isRefresh,
            errMessage = it.errorMsg,
            listData = arrayListOf())
    }
    /**
     * 评论点赞
     */
    private suspend fun commentLike(map: HashMap<String, String>) = apiService.commentLike(map)

    /**
     * 热播专题
     */
    private fun currentHotListOnError(isRefresh: Boolean): ((AppException) -> Unit) = {
        currentHotListResult.value = ListDataUiState(isSuccess = false,
            isRefresh = isRefresh,
            errMessage = it.errorMsg,
            listData = arrayListOf())
    }

    /**
     * 根据分类查询广播
     */
    private suspend fun currentHotListV2(classId: String,
                                         orderByColumn: String,
                                         pageNum: Int,
                                         pageSize: Int): BaseResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>> {
        // Only non-empty filters go into the query map, so an empty classId or orderByColumn is
        // omitted rather than sent as a blank value.
        val map = hashMapOf<String, String>()
        if (classId != ""){ map["classId"] = classId}
        if (orderByColumn != ""){map["orderByColumn"] =orderByColumn}
        // Paging values are always sent. For example, pageNum 1 and pageSize 20 become the strings
        // "1" and "20".
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        return apiService.currentHotList(map)
    }
    private fun currentHotListV2OnError(isRefresh: Boolean): ((AppException) -> Unit) = {
        currentHotListResultV2.value = ListDataUiState(isSuccess = false,
            isRefresh = isRefresh,
            errMessage = it.errorMsg,
            listData = arrayListOf())
    }

    private suspend fun deleteComment(commentId: String): BaseResponse<Boolean> {
        return apiService.deleteComment(commentId)
    }

    private suspend fun deletePlayListForId(map: HashMap<String, String>) = apiService.deletePlayListForId(map)

}
