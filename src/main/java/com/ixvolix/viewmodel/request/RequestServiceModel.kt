/*
 * Loads message-centre data through apiService: station-message lists and details, notice lists,
 * notice types and details, and a mark-all-read call. Each method passes its network call to the
 * request helper, which delivers the result to a LiveData field that the UI observes. The two
 * paged lists each keep their own page counter. A refresh resets that counter to 1, and only a
 * successful page advances it.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.NoticeTypeBean
import com.ixvolix.bean.StationMsgBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 *@description 消息中心viewmodel
 */
class RequestServiceModel : BaseViewModel() {

    val getStationMsgDetailsResult = MutableLiveData<ResultState<StationMsgBean>>()
    /**
     * Page number sent as pageNum on the next station-message list call. It is kept separate from
     * the notice counter, so paging one list does not move the other.
     */
    var getStationMsgListNo = 1
    val getStationMsgListResult = MutableLiveData<ListDataUiState<StationMsgBean>>()
    var getNoticeListNo = 1
    var getNoticeListResult = MutableLiveData<ListDataUiState<NoticeBean>>()
    val noticeTypeListResult = MutableLiveData<ResultState<ArrayList<NoticeTypeBean>>>()
    val noticeDetailResult = MutableLiveData<ResultState<NoticeBean>>()
    val allReadResult = MutableLiveData<ResultState<Boolean>>()

    /**
     * 站内信详情
     */
    fun getStationMsgDetails(msgId: String) {
        request({ apiService.getStationMsgDetails(msgId) }, getStationMsgDetailsResult)
    }

    /**
     * 站内信列表
     */
    fun getStationMsgList(isRefresh: Boolean, pageSize: Int = 10) {
        // For example, after pages 1 and 2 have loaded the counter is 3, and a refresh sends page
        // 1 again.
        if (isRefresh) {
            getStationMsgListNo = 1
        }
        val map = HashMap<String, String>()
        map["pageSize"] = "$pageSize"
        map["pageNum"] = "$getStationMsgListNo"
        // The counter rises only in onSuccess, so after a failure the next call asks for the same
        // page again. A refresh always reports hasMore as false, and isFirstEmpty is true only
        // when a refresh returns nothing. On error, an empty list is posted with the error
        // message.
        request({ apiService.getStationMsgList(map) },
            onSuccess = {
                getStationMsgListNo++
                getStationMsgListResult.value = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.rows
                )
            },
            onError = {
                getStationMsgListResult.value =
                    ListDataUiState(
                        isSuccess = false,
                        errMessage = it.errorMsg,
                        isRefresh = isRefresh,
                        listData = arrayListOf()
                    )
            })
    }

    /*
    *  公告列表
    * */
    fun getNoticeList(isRefresh: Boolean, noticeType: String = "", pageSize: Int = 10) {
        // The notice counter follows the same reset and advance rules as the station-message
        // counter.
        if (isRefresh) {
            getNoticeListNo = 1
        }
        val map = HashMap<String, String>()
        map["pageSize"] = "$pageSize"
        map["pageNum"] = "$getNoticeListNo"
        // noticeType is always sent. With the default argument it goes out as an empty string.
        map["noticeType"] = noticeType
        request({ apiService.getNoticeList(map) },
            onSuccess = {
                getNoticeListNo++
                getNoticeListResult.value = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.rows
                )
            },
            onError = {
                getNoticeListResult.value =
                    ListDataUiState(
                        isSuccess = false,
                        errMessage = it.errorMsg,
                        isRefresh = isRefresh,
                        listData = arrayListOf()
                    )
            })
    }

    /*
* 公告类型列表
* */
    fun noticeTypeList() {
        // The whole ResultState, success or error, is posted to noticeTypeListResult for
        // observers.
        request({ apiService.noticeTypeList() }, resultState = noticeTypeListResult)
    }

    /*
    * 公告详情
    * */
    fun noticeDetail(id: String) {
        request({ apiService.noticeDetail(id) }, noticeDetailResult)
    }
    /*
    * 一键已读
    * */
    fun allRead() {
        // Observers read the outcome of marking all as read from allReadResult.
        request({ apiService.allRead() }, resultState = allReadResult)
    }
}
