package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHomeModel : BaseViewModel() {

    //广播剧榜单
    var dramaMainBangDanListResult: MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()

    /**
     * No failure callback is given, so on error dramaMainBangDanListResult is not updated and
     * observers see no change.
     */
    fun dramaMainBangDanList(isRefresh: Boolean, map: HashMap<String, String>, subjectId: String = "") {
        request({ api().dramaMainBangDanList(map) }, {
            // hasMore is true only for a non-refresh load that returned rows, so the first page
            // never reports more data and an empty page ends loading; isRefreshEmpty marks an
            // empty first page. This method keeps no page counter, so paging is left to the
            // caller's map.
            val listDataUiState = ListDataUiState<RadioDramaBean>(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isRefreshEmpty = (isRefresh && it.isEmpty()),
                listData = it.rows,
                subjectId = subjectId
            )
            dramaMainBangDanListResult.value = listDataUiState
        })
    }

    //人气推荐 热门推荐 广播剧
    var dramaRecommendListResult : MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()
    /**
     * Like dramaMainBangDanList, this has no failure branch and no subjectId, so errors leave the
     * LiveData untouched.
     */
    fun dramaRecommendList(isRefresh :Boolean,map:HashMap<String,String>){
        request({ api().dramaRecommendList(map) }, {
            val listDataUiState = ListDataUiState<RadioDramaBean>(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isRefreshEmpty = (isRefresh && it.isEmpty()),
                listData = it.rows
            )
            dramaRecommendListResult.value = listDataUiState
        })
    }

    var comicAllListNo = 1
    var comicAllListResult: MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()
    //漫剧
    fun comicAllList(isRefresh: Boolean) {
        val map = HashMap<String, String>()
        // Same paging rule as the other lists: refresh restarts at 1, and the counter moves only
        // after success. With pageSize 24, the third successful load asks for items 49 to 72.
        comicAllListNo = if (isRefresh) 1 else comicAllListNo
        with(map) {
            put("pageNum", comicAllListNo.toString())
            // Page size is fixed at 24 here, while dramaAllList defaults to 10 and lets the caller
            // choose.
            put("pageSize", "24")
            // dramaType "1" selects comic dramas, matching the 0-all / 1-comic note on
            // dramaAllList.
            put("dramaType", "1")
        }
        request({ api().comicList(map) }, {
            //请求成功
            comicAllListNo++
            val listDataUiState = ListDataUiState<RadioDramaBean>(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isRefreshEmpty = (isRefresh && it.isEmpty()),
                listData = it.rows,
                subjectId = ""
            )
            comicAllListResult.value = listDataUiState
        }, {
            //请求失败
            val listDataUiState = ListDataUiState<RadioDramaBean>(
                isSuccess = false,
                errMessage = it.errorMsg,
                isRefresh = isRefresh,
                listData = arrayListOf()
            )
            comicAllListResult.value = listDataUiState
        })

    }

    //全部广播剧列表
    var dramaAllListNo = 1
    var dramaAllListResult: MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()
    /**
     * Empty strings are the "not set" value for every filter and are passed through as-is;
     * dramaType defaults to "0", meaning all dramas.
     */
    fun dramaAllList(
        isRefresh: Boolean,
        subjectId: String = "",
        relatedName: String = "",
        name: String = "",
        state: String = "",
        classId: String = "",
        memberId: String = "",
        orderByColumn: String = "",
        isAsc: String = "",
        listenPermission: String = "",
        firstLetter: String = "",
        isSubtitleFile: String = "",
        pageSize: Int = 10,
        isRecommend: Boolean = false,
        labelIds: String = "",
        allMatched: String = "",
        publishDate: String = "",
        dramaId: String = "",
        dramaType: String= "0", /** 0-全部 1-漫剧 **/
        isRelease: String=""
    ) {

        // Resetting before the request means a refresh always asks for page 1; the counter only
        // advances in the success callback, so a failed page is requested again on the next load.
        dramaAllListNo = if (isRefresh) 1 else dramaAllListNo
        request(
            {
                api().dramaAllList(
                    pageNum = dramaAllListNo,
                    subjectId = subjectId,
                    setInfoSearch = false,
                    relatedName = relatedName,
                    name = name,
                    state = state,
                    classId = classId,
                    memberId = memberId,
                    orderByColumn = orderByColumn,
                    isAsc = isAsc,
                    listenPermission = listenPermission,
                    firstLetter = firstLetter,
                    isSubtitleFile = isSubtitleFile,
                    pageSize = pageSize,
                    isRecommend = isRecommend,
                    labelIds = labelIds,
                    allMatched = allMatched,
                    publishDate = publishDate,
                    dramaId = dramaId,
                    dramaType = dramaType,
                    isRelease = isRelease
                )
            },{
                //请求成功
                dramaAllListNo++
                val listDataUiState = ListDataUiState<RadioDramaBean>(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isRefreshEmpty = (isRefresh && it.isEmpty()),
                    listData = it.rows,
                    subjectId = subjectId
                )
                dramaAllListResult.value = listDataUiState
            },{
                //请求失败
                val listDataUiState = ListDataUiState<RadioDramaBean>(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf(),
                    subjectId = subjectId
                )
                dramaAllListResult.value = listDataUiState
            }
        )
    }

    //上新
    var dramaShangxinListNo = 1
    fun dramaShangxinList(isRefresh: Boolean,map:HashMap<String,String>) {
        // A refresh restarts at page 1; otherwise the counter keeps the value advanced by the last
        // successful load, so a failed load retries the same page.
        dramaShangxinListNo = if (isRefresh) 1 else dramaShangxinListNo
        request(
            {
                // The page number is written into the caller's map inside the request block, so
                // the passed map is mutated and later reuse of it carries the last page sent.
                map["pageNum"] = dramaShangxinListNo.toString()
                api().dramaShangxinList(map)
            },{
                //请求成功
                dramaShangxinListNo++
                val listDataUiState = ListDataUiState<RadioDramaBean>(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isRefreshEmpty = (isRefresh && it.isEmpty()),
                    listData = it.rows,
                    subjectId = "8"
                )
                // Writes into dramaAllListResult, not a separate LiveData, so observers of the
                // full drama list also receive these pages; the fixed subjectId "8" is what lets
                // them tell these results apart.
                dramaAllListResult.value = listDataUiState
            },{
                //请求失败
                val listDataUiState = ListDataUiState<RadioDramaBean>(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf(),
                    subjectId = "8"
                )
                dramaAllListResult.value = listDataUiState
            }
        )
    }


    /**
     * 获取标题集合
     */
    val subjectListDataResult = MutableLiveData<ResultState<ArrayList<RadioSubjectListBean>>>()
    fun subjectListData() {
        // These ResultState overloads post loading, success and error states to the given
        // LiveData; isShowDialog = false keeps the loading dialog hidden.
        request({ api().subjectListData() }, subjectListDataResult, isShowDialog = false)
    }

    /*
    *查询全部标签
    * */
    val dramaLabelListResult = MutableLiveData<ResultState<ArrayList<DramaLabelBean>>>()
    fun dramaLabelList() {
        request({ api().dramaLabelList() }, dramaLabelListResult, isShowDialog = false)
    }

    /*
    *增加主题点击数
    * */
    val memberSubjectAddClickNumResult = MutableLiveData<ResultState<Boolean>>()
    fun memberSubjectAddClickNum(subjectId: String) {

        val map = HashMap<String, String>()
        with(map) {
            put("subjectId", subjectId)
        }

        request({ api().memberSubjectAddClickNum(map) }, memberSubjectAddClickNumResult, isShowDialog = false)
    }

    /**
     * 多集主题剧列表
     */
    val dramaSubjectListResult = MutableLiveData<ResultState<ArrayList<RadioSubjectBean>>>()

    fun dramaSubjectList() {
        request(
            { api().dramaSubjectList() },
            dramaSubjectListResult,
            isShowDialog = false
        )
    }

    /**
     * dramaDetail, dramaSeriesDetail and memberSubjectDetail each post to a single shared
     * LiveData, so overlapping calls overwrite each other and the last response to arrive wins.
     */
    val dramaDetailResult = MutableLiveData<ResultState<RadioDramaBean>>()

    fun dramaDetail(dramaId: String) {
        request(
            { api().dramaDetail(dramaId = dramaId) },
            dramaDetailResult,
            isShowDialog = false
        )
    }

    val dramaSeriesDetailResult = MutableLiveData<ResultState<RadioDramaSeriesBean>>()

    fun dramaSeriesDetail(dramaSeriesId: String) {
        request(
            { api().dramaSeriesDetail(dramaSeriesId = dramaSeriesId) },
            dramaSeriesDetailResult,
            isShowDialog = false
        )
    }

    val memberSubjectDetailResult = MutableLiveData<ResultState<RadioSubjectBean>>()

    fun memberSubjectDetail(subjectId: String) {
        request(
            { api().memberSubjectDetail(subjectId = subjectId) },
            memberSubjectDetailResult,
            isShowDialog = false
        )
    }

    val addPlayListResult = MutableLiveData<ResultState<Boolean>>()
    fun addPlayList(dramaId:String) {
        val map = HashMap<String, String>()
        with(map) {
            put("dramaId",dramaId)
            // clearBeforeData "1" is sent on every add, so each call asks the server to clear
            // earlier play-list data first.
            put("clearBeforeData","1")
        }
        request(
            { api().addPlayList(map) },
            addPlayListResult,
            isShowDialog = false
        )
    }

    //添加播放记录
    val addPlayRecordResult = MutableLiveData<ResultState<Boolean>>()
    fun addPlayRecord(dramaSeriesId:String) {
        val map = HashMap<String, String>()
        with(map) {
            put("dramaSeriesId",dramaSeriesId)
        }
        request(
            { api().addPlayRecord(map) },
            addPlayRecordResult,
            isShowDialog = false
        )
    }

    //播放列表
    val getPlayListResult = MutableLiveData<ResultState<List<RadioDramaSeriesBean>>>()
    fun getPlayList() {
        request(
            { api().getPlayList() },
            getPlayListResult,
            isShowDialog = false
        )
    }

    //底部播放列表
    val getBottomPlayListResult = MutableLiveData<List<RadioDramaSeriesBean>>()
    /**
     * Uses the same endpoint as getPlayList but posts the bare list, not a ResultState, and only
     * on success, so errors and loading are not visible to observers of getBottomPlayListResult.
     */
    fun getBottomPlayList() {
        request(
            { api().getPlayList() },
            {
                getBottomPlayListResult.value = it
            },
            isShowDialog = false
        )
    }

    //删除
    val deletePlayListForIdResult = MutableLiveData<ResultState<Boolean>>()
    fun deletePlayListForId(id :String) {
        val map = HashMap<String, String>()
        with(map) {
            put("id",id)
        }
        request(
            { api().deletePlayListForId(map) },
            deletePlayListForIdResult,
            isShowDialog = false
        )
    }

    //清空
    val clearPlayListResult = MutableLiveData<ResultState<Boolean>>()

}
