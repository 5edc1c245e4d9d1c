package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import com.ixvolix.param.DramaParam
import com.ixvolix.utils.StringUtils
import java.util.HashMap
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

// Paged list requests (today update, current hot, drama hot, member subject, drama chart)
// and their state properties. todayUpdateListResult is declared elsewhere in this class.
class RequestHomeModel : BaseViewModel() {
    /**
     * This holds the next page to request. It starts at 1 and goes up by one after each successful
     * load.
     */
    var todayUpdateListNo = 1

    fun todayUpdateList(
        isRefresh: Boolean,
        pageSize: Int = 10
    ) {
        // A refresh restarts at page 1, and a load-more reuses the page the last success left
        // behind. The counter is changed only here and in the success callback.
        todayUpdateListNo = if (isRefresh) 1 else todayUpdateListNo
        request(
            { apiService.todayUpdateList(StringUtils.objectToMap01(DramaParam(pageSize = pageSize.toString(), pageNum = todayUpdateListNo.toString()))!!) },
            {
                // The counter advances only after a successful response, so a failed load-more
                // retries the same page. For example, after page 1 loads the counter is 2, and a
                // failed request leaves it at 2.
                todayUpdateListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    totalCount = it.total,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isLoadMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                todayUpdateListResult.value = listDataUiState
            },{
                // The error handler gets isRefresh so it can report a failed refresh differently
                // from a failed load-more.
                todayUpdateListError(isRefresh,this@RequestHomeModel)
            })
    }

    var currentHotListNo = 1
    var currentHotListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    fun currentHotList(
        isRefresh: Boolean,
        pageSize: Int = 10
    ) {
        currentHotListNo = if (isRefresh) 1 else currentHotListNo
        request(
            { apiService.currentHotList(StringUtils.objectToMap01(DramaParam(pageSize = pageSize.toString(), pageNum = currentHotListNo.toString()))!!) },
            {
                currentHotListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isLoadMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                currentHotListResult.value = listDataUiState
            },{
                currentHotListError(isRefresh,this@RequestHomeModel)
            })
    }

    var currentHotListNoV2 = 1
    var currentHotListResultV2 =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()
    /**
     * 作品排行列表
     * @param classId 作品类别
     * @param orderByColumn 排序字段
     */
    fun currentHotListV2(
        isRefresh: Boolean,
        pageSize: Int = 9,
        pageNum:Int = 1,
        classId:String = "1673979856574853122",
        orderByColumn:String = "thirtydayPlayNum"
    ) {
        // The page counter is reset and advanced, but the request always sends the pageNum
        // argument, which defaults to 1, so callers must pass the page they want loaded.
        currentHotListNoV2 = if (isRefresh) 1 else currentHotListNoV2
        request(
            { apiService.currentHotListV2(
                StringUtils.objectToMap01(
                    DramaParam(
                        weekMonthOrder = orderByColumn,
                        classify = classId,
                        pageSize = pageSize.toString(),
                        pageNum = pageNum.toString()
                    )
                )!!
            )},
            {
                currentHotListNoV2++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isLoadMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                currentHotListResultV2.value = listDataUiState
            },{
                currentHotListV2Error(isRefresh,this@RequestHomeModel)
            })
    }

    var dramaHotListNo = 1
    var dramaHotListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    fun dramaHotList(isRefresh: Boolean) {
        dramaHotListNo = if (isRefresh) 1 else dramaHotListNo
        request(
            { apiService.dramaHotList(StringUtils.objectToMap01(DramaParam(pageSize = "10",pageNum = dramaHotListNo.toString()))!!) },
            {
                dramaHotListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isLoadMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                dramaHotListResult.value = listDataUiState
            },{
                dramaHotListError(isRefresh,this@RequestHomeModel)
            })
    }


    var memberSubjectListNo = 1
    var memberSubjectListResult =
        MutableLiveData<ListDataUiState<RadioSubjectBean>>()

    fun memberSubjectList(
        isRefresh: Boolean,
        category: String = "0",
    ) {
        // This counter is never sent with the request, which carries only the category. Each call
        // loads the whole list, and the counter only counts successful calls.
        memberSubjectListNo = if (isRefresh) 1 else memberSubjectListNo
        val map = HashMap<String, String>()
        map.put("category", category)
        request(
            { apiService.memberSubjectList(map) },
            {
                // The response is used directly as listData, not through rows, so this endpoint
                // returns a plain list without a total.
                memberSubjectListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    isLoadMore = !isRefresh && !it.isEmpty(),
                    listData = it
                )
                memberSubjectListResult.value = listDataUiState
            },{
                memberSubjectListError(isRefresh,this@RequestHomeModel)
            })
    }

    var dramaBangDanListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    /**
     * 剧排行
     */
    fun dramaBangDanList(map:HashMap<String, String>) {
        request(
            { (apiService.dramaBangDanList(map)) },
            {

                // Every result is treated as a refresh with no paging, so the view always replaces
                // the list. An empty response sets isEmpty but never isFirstEmpty.
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    errMessage = "",
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = false,
                    isLoadMore = false,
                    listData = it.rows
                )
                // No error callback is given, so a failure leaves this LiveData unchanged.
                dramaBangDanListResult.value = listDataUiState
            })
    }

}
