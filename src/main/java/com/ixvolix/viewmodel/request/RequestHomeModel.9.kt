package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.AdNumBean
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.bean.UploadResultBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MultipartBody

/**
 * Holds each screen request's result in its own LiveData. The paged lists also keep their own page
 * counters, so each list must be refreshed and advanced on its own.
 */
class RequestHomeModel:BaseViewModel() {
    //问题反馈列表
    var problemFeedbackListNo = 1
    var problemFeedbackListResult = MutableLiveData<ListDataUiState<ProblemFeedbackBean>>()

    fun problemFeedbackList(isRefresh: Boolean,problemClass:String? = ""){
        // A refresh restarts at page 1. Without this reset, a pull-to-refresh would fetch whatever
        // page the counter last reached.
        if (isRefresh) problemFeedbackListNo = 1
        request(
            {
                val params = HashMap<String, String>()
                // The page size is fixed at 10 and sent as text, like pageNum.
                params["pageSize"] = "10"
                params["pageNum"] = problemFeedbackListNo.toString()
                // Only the exact empty string is skipped. A null problemClass is not equal to "",
                // so it is sent as "problemClass" with an empty value.
                if(problemClass != ""){
                    params["problemClass"] = problemClass ?: ""
                }
                apiService.problemFeedbackList(params)
            },
            {
                // The page advances only on success, so a failed load retries the same page next
                // time. An empty page still advances the counter.
                problemFeedbackListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh&&!it.isEmpty(),
                    isFirstEmpty = isRefresh&&it.isEmpty(),
                    listData = it.rows
                )
                problemFeedbackListResult.value = listDataUiState
            },
            {
                // A failed load posts an empty list but keeps isRefresh. The observer can then
                // tell a failed refresh from a failed load-more.
                problemFeedbackListResult.value = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf()
                )
            }
        )
    }

    //添加反馈
    val problemFeedbackAddResult = MutableLiveData<ResultState<Boolean>>()

    fun problemFeedbackAdd(
        fileType: String,
        detailContent:String,
        memberId: String = "",
        problemClass:String,
        ossIds: String,
        videoThumbnailUrl: String = ""
    ){
        val params = HashMap<String, String>()
        params["fileType"] = fileType
        params["detailContent"] = detailContent
        // memberId is sent even when it is empty. Only videoThumbnailUrl is left out when it is
        // blank.
        params["memberId"] = memberId
        params["problemClass"] = problemClass
        params["ossIds"] = ossIds
        if(videoThumbnailUrl.length > 0){
            params["videoThumbnailUrl"] = videoThumbnailUrl
        }
        request({apiService.problemFeedbackAdd(params)},problemFeedbackAddResult)
    }

    //回复
    val problemFeedbackReplyContentResult = MutableLiveData<ResultState<Boolean>>()

    fun problemFeedbackReplyContent(
        id: String,
        replyContent: String? = null,
        ids: String? = null,
    ){
        val params = HashMap<String, String>()
        params["id"] = id
        // A null replyContent or ids leaves the key out entirely, while an empty string is still
        // sent. The ids value goes out under the "ossIds" key.
        replyContent?.let {
            params["replyContent"] = it
        }
        ids?.let {
            params["ossIds"] = ids
        }
        request({apiService.problemFeedbackReplyContent(params)},problemFeedbackReplyContentResult)
    }


    //删除反馈
    val problemFeedbackDelResult = MutableLiveData<ResultState<Boolean>>()
    fun problemFeedbackDel(id: String){
        request({apiService.problemFeedbackDel(id)},problemFeedbackDelResult)
    }

    val uploadResult = MutableLiveData<ResultState<UploadResultBean>>()
    //图片上传
    fun upload(img:MultipartBody.Part){
        request({apiService.upload(img)},uploadResult)
    }

     val preferentialPriceResult = MutableLiveData<ResultState<PreferentialPriceBean>>()
    /**
     * 优惠卷信息获取
     */
    fun preferentialPrice(id: String) {
        request({ apiService.preferentialPrice(id) }, preferentialPriceResult)
    }



    val preferentialPriceV2Result = MutableLiveData<ResultState<PreferentialPriceBean>>()
    /**
     * 优惠卷信息获取（v2）
     */
    fun preferentialPriceV2(productId: String,couponKey: String = "") {
        val params = HashMap<String, String>()
        params["productId"] = productId
        // The coupon key is sent only when it is not empty, so the default "" asks for the price
        // without a coupon.
        if(couponKey.length > 0){
            params["couponKey"] = couponKey
        }
        request({ apiService.preferentialPriceV2(params) }, preferentialPriceV2Result)
    }


    val todayViewAdNumResult = MutableLiveData<ResultState<AdNumBean>>()

    fun todayViewAdNum(){
        request({apiService.todayViewAdNum()},todayViewAdNumResult)
    }

    //消息通知分类
    val getMsgClassListResult = MutableLiveData<ResultState<List<MsgClassListBean>>>()
    fun getMsgClassList(isShow: Boolean = false) {
        // isShow is passed through to the request call and defaults to false, unlike the other
        // calls here, which leave that argument at request's own default.
        request({apiService.getMsgClassList()},getMsgClassListResult, isShow)
    }

    var msgListNo = 1
    //消息通知详细列表列表
    val getMsgListResult = MutableLiveData<ListDataUiState<MsgListBean>>()
    fun getMsgList(isRefresh: Boolean,msgType:String) {
        // The message list resets its own counter. Switching msgType without a refresh would carry
        // on from the previous type's page.
        if (isRefresh) msgListNo = 1
        request(
            {
                // The page size is 10, passed before the page number.
                apiService.getMsgList(msgType,10,msgListNo)
            },
            {
                msgListNo++
                val listUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh&&!it.isEmpty(),
                    isFirstEmpty = isRefresh&&it.isEmpty(),
                    totalCount = it.total,
                    listData = it.rows
                )
                getMsgListResult.value = listUiState
            },
            {
                getMsgListResult.value = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf()
                )
            }
        )
    }

    //公告列表
    val getNoticeIndexResult = MutableLiveData<ResultState<ArrayList<NoticeBean>>>()
    fun getNoticeIndex(){
        request({apiService.getNoticeIndex()},getNoticeIndexResult)
    }


    //问题分类
    val problemClassListResult = MutableLiveData<ResultState<ArrayList<ProblemClassBean>>>()
    fun problemClassList(){
        request({apiService.problemClassList()},problemClassListResult)
    }



    //反馈详情
    val getFeedBackDetailsResult = MutableLiveData<ResultState<ProblemFeedbackBean>>()
    fun getFeedBackDetails(id: String){
        request({apiService.getFeedBackDetails(id)},getFeedBackDetailsResult)
    }

    var dramaCommentListNo = 1
    //短剧评论列表
    var dramaCommentListResult = MutableLiveData<ListDataUiState<DramaCommentBean>>()
    fun dramaCommentList(
        isRefresh:Boolean,
        dramaSeriesId:String = "",
        orderMethod:String = "0",
        dramaId: String = "",
        bookId: String = "",
        indexId: String = "",
    ){
        // A refresh resets the comment page to 1. Changing the sort order or drama ids needs a
        // refresh, or the next page of the new query would use the old page number.
        if (isRefresh) dramaCommentListNo = 1
        request(
            {
                // The arguments are positional: orderMethod comes first, dramaSeriesId comes
                // before dramaId, and the page number comes last.
                apiService.dramaCommentList(orderMethod,dramaSeriesId,dramaId,bookId,indexId,dramaCommentListNo)
            },
            {
                dramaCommentListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore= !isRefresh&&!it.isEmpty(),
                    isFirstEmpty = isRefresh&&it.isEmpty(),
                    totalCount = it.total,
                    listData = it.rows
                )
                dramaCommentListResult.value = listDataUiState
            },
            {
                dramaCommentListResult.value = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf()
                )
            }
        )
    }

    //评论详情
    val dramaCommentDetailResult = MutableLiveData<ResultState<DramaCommentBean>>()
    fun dramaCommentDetail(commentId:String){
        request(
            {apiService.dramaCommentDetail(commentId)},
            dramaCommentDetailResult
        )
    }

    //删除评论
    val deleteCommentResult = MutableLiveData<ResultState<Boolean>>()
    fun deleteComment(id:String){
        request({apiService.deleteComment(id)},deleteCommentResult)
    }
    
}
