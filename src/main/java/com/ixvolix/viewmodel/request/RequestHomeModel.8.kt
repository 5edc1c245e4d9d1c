package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.ArticleBean
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.DramaClassSub
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.StateBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.network.ListDataUiState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestHomeModel : BaseViewModel() {
    //清空今天的播放记录
    val clearPlayListResult = MutableLiveData<ResultState<Boolean>>()

    //看广告加时
    val addDurationResult = MutableLiveData<ResultState<Boolean>>()

    //每日限免短剧
    val freeDurationResult = MutableLiveData<ResultState<FreeDurationBean>>()

    //获取当前分集弹幕信息列表
    val getBarrageListResult=MutableLiveData<ResultState<List<BarrageBean>>>()
    //发送弹幕
    val sendBarrageResult=MutableLiveData<ResultState<Boolean>>()

    //点赞
    val likeQueryResult=MutableLiveData<ResultState<StateBean>>()
    //APP端保存或取消点赞
    val saveOrCancelLikeDramaResult = MutableLiveData<ResultState<Int>>()
    //APP端收藏/取消收藏
    val saveOrCancelCollectResult = MutableLiveData<ResultState<StateBean>>()
    //查询是否已经收藏
    val collectQueryResult = MutableLiveData<ResultState<StateBean>>()

    //获取剧的状态列表
    val getDramaStateListResult = MutableLiveData<ResultState<ArrayList<StateBean>>>()

    //获取剧类别
    val getDramaClassListResult=MutableLiveData<ResultState<ArrayList<DramaClass>>>()
    //获取剧类别
    val getV2DramaClassListResult=MutableLiveData<ResultState<ArrayList<DramaClassSub>>>()
    //读取公告
    val topNoticeResult=MutableLiveData<ResultState<NoticeBean>>()
    //检查是否在有效期
    val checkValidTimeResult=MutableLiveData<ResultState<VipTipsBean>>()
    //热搜
    val queryHotSearchListResult=MutableLiveData<ResultState<ArrayList<HotSearchBean>>>()
    /**
     * This is filled by queryHotSearchListV3. It carries RadioDramaBean items rather than
     * HotSearchBean.
     */
    val queryHotSearchListV3Result=MutableLiveData<ResultState<ArrayList<RadioDramaBean>>>()
    //升级
    val queryUpdateResult=MutableLiveData<ResultState<ArrayList<UpdateInfoBean>>>()
    //QQ
    val queryConfigQQResult=MutableLiveData<ResultState<String>>()
    /**
     * These configuration results are filled by queryConfigWx, queryConfigQQEwm and
     * queryConfigWxEwm.
     */
    val queryConfigWxResult=MutableLiveData<ResultState<String>>()
    val queryConfigQQEwmResult=MutableLiveData<ResultState<String>>()
    val queryConfigWxEwmResult=MutableLiveData<ResultState<String>>()

    /**
     * This holds the next article page to ask for. It starts at 1 and only articleList changes it.
     */
    var articleListNo = 1
    //资讯
    var articleListResult=MutableLiveData<ListDataUiState<ArticleBean>>()
    //资讯内文
    val articleDetailResult=MutableLiveData<ResultState<ArticleBean>>()
    //修改资讯分享数量
    val updateShareNumResult=MutableLiveData<ResultState<Boolean>>()

    /**
     * These ten results are filled only by getImg, each chosen by the config key asked for.
     * Observe the one that matches the key you request.
     */
    val getImgResult1 = MutableLiveData<ResultState<String>>()
    val getImgResult2 = MutableLiveData<ResultState<String>>()
    val getImgResult3 = MutableLiveData<ResultState<String>>()
    val getImgResult4 = MutableLiveData<ResultState<String>>()
    val getImgResult5 = MutableLiveData<ResultState<String>>()
    val getImgResult6 = MutableLiveData<ResultState<String>>()
    val getImgResult7 = MutableLiveData<ResultState<String>>()
    val getImgResult8 = MutableLiveData<ResultState<String>>()
    val getImgResult9 = MutableLiveData<ResultState<String>>()
    val getImgResult10 = MutableLiveData<ResultState<String>>()

    /**
     * This holds the count returned by getNotReadNum.
     */
    val getNotReadNumResult=MutableLiveData<ResultState<Int>>()

    //获取主播分类以及主标签数据
    val queryHostClassDataResult = MutableLiveData<ResultState<ArrayList<DramaClass>>>()

    //清空今天的播放记录
    fun clearPlayList() {
        // Each call like this posts its state to the matching LiveData. Observers must be attached
        // to that field to see the result.
        request({ clearPlayListRequest() }, clearPlayListResult)
    }

    //看广告加时
    fun addDuration() {
        request({ addDurationRequest()}, addDurationResult)
    }

    //每日限免短剧
    fun freeDuration() {
        request({ freeDurationRequest() }, freeDurationResult)
    }

    //获取当前分集弹幕信息列表
    fun getBarrageList(dramaSeriesId:String) {
        request({ getBarrageListRequest(dramaSeriesId) }, getBarrageListResult)
    }
    //发送弹幕
    fun sendBarrage(content: String, dramaId: String,bulletScreenTime:String) {
        // All three fields are always sent. Note that the caller's dramaId is sent under the key
        // "dramaSeriesId".
        var map = HashMap<String, String>()
        map["content"] = content
        map["dramaSeriesId"] = dramaId
        map["bulletScreenTime"] = bulletScreenTime
        request({ sendBarrageRequest(map) }, sendBarrageResult)
    }

    //点赞
    fun likeQuery(dramaId:String) {
        request({ likeQueryRequest(dramaId) }, likeQueryResult)
    }

    //APP端保存或取消点赞
    fun saveOrCancelLikeDrama(dramaId: String = ""){
        var map = HashMap<String, String>()
        // An empty dramaId leaves the key out of the body instead of sending an empty value. With
        // the default argument the map is sent empty.
        if(dramaId!="") map["dramaId"] = dramaId
        request({ saveOrCancelLikeDramaRequest(map) }, saveOrCancelLikeDramaResult)
    }
    //APP端收藏/取消收藏
    fun saveOrCancelCollect(dramaId: String = "", subjectId: String = "",isShowDialog: Boolean = false){
        var map = HashMap<String, String>()
        // Each key is added only when its value is non-empty. dramaId is also passed on its own,
        // even when it is empty and left out of the map.
        if(dramaId!="") map["dramaId"] = dramaId
        if(subjectId!="") map["subjectId"] = subjectId
        // Unlike most calls here, the caller decides whether the loading dialog is shown. The
        // default is false.
        request({ saveOrCancelCollectRequest(dramaId,map) }, saveOrCancelCollectResult,isShowDialog)
    }

    //查询是否收藏
    fun collectQuery(dramaId: String, dramaType: Int = 0){
        // dramaType comes before dramaId here, the reverse of this method's parameter order. It
        // defaults to 0.
        request({ collectQueryRequest(dramaType, dramaId) }, collectQueryResult)
    }

    //获取剧的状态列表
    fun getDramaStateList(){
        request({ getDramaStateListRequest() }, getDramaStateListResult)
    }

    //获取剧类别
    fun getDramaClassList(type:Int=0){
        request({ getDramaClassListRequest(type) }, getDramaClassListResult)
    }

    //获取剧类别
    fun getV2DramaClassList(){
        request({ getV2DramaClassListRequest() }, getV2DramaClassListResult)
    }

    //置顶的记录
    fun topNotice(){
        request({ topNoticeRequest() }, topNoticeResult)
    }

    //检查是否在有效期
    fun checkValidTime(){
        request({ checkValidTimeRequest() }, checkValidTimeResult)
    }

    //热搜
    fun queryHotSearchList(){
        request({ queryHotSearchListRequest() }, queryHotSearchListResult)
    }
    fun queryHotSearchListV3(){
        request({ queryHotSearchListV3Request() }, queryHotSearchListV3Result)
    }

    //升级
    fun queryUpdate(){
        request({ queryUpdateRequest() }, queryUpdateResult)
    }

    fun queryConfigQQ(){
        request({ queryConfigQQRequest() }, queryConfigQQResult)
    }
    fun queryConfigWx(){
        request({ queryConfigWxRequest() }, queryConfigWxResult)
    }
    fun queryConfigQQEwm(){
        request({ queryConfigQQEwmRequest() }, queryConfigQQEwmResult)
    }
    fun queryConfigWxEwm(){
        request({ queryConfigWxEwmRequest() }, queryConfigWxEwmResult)
    }

    //资讯列表
    fun articleList(isRefresh: Boolean,type: String) {

        // A refresh restarts paging at page 1. Otherwise the counter keeps the next page number
        // left by the last successful load.
        articleListNo = if (isRefresh) {
            1
        } else {
            articleListNo
        }
        // articleListNo grows only in the success callback. After a failure it stays the same, so
        // the next load asks for the same page again.
        request(
            { articleListRequest(type,this) },
            { response ->
                articleListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,//是否成功
                    isRefresh = isRefresh,//是否刷新
                    isEmpty = response.isEmpty(),//是否空数据
                    hasMore = !isRefresh && !response.isEmpty(), //是否有下一页
                    isFirstEmpty = isRefresh && response.isEmpty(), //第一页数据是否为空
                    listData = response.rows //页面数据
                )

                //发射数据
                articleListResult.value=listDataUiState
            },
            {
                //请求失败
                val listDataUiState = ListDataUiState(
                    isSuccess = false,
                    errMessage = it.errorMsg,
                    isRefresh = isRefresh,
                    listData = arrayListOf<ArticleBean>()
                )
                // A failed load still emits a state, with an empty list and the refresh flag, so
                // observers can tell a failed refresh from a failed load-more.
                articleListResult.value=listDataUiState
            },isShowDialog=false
        )
    }

    //获取资讯内文
    fun articleDetail(id:String){
        request({ articleDetailRequest(id) }, articleDetailResult)
    }

    //修改资讯分享数量
    fun updateShareNum(articleId:String){
        var map = HashMap<String, String>()
        map["articleId"] = articleId
        request({ updateShareNumRequest(map) }, updateShareNumResult)
    }

    //按配置键获取配置内容，结果按键分发到对应的数据
    fun getImg(str: String){
        var map = HashMap<String, String>()
        map["configKey"] = str
        // The suffix checks run before the exact-key matches, so any key ending in "1" or "2" goes
        // to getImgResult1 or getImgResult2 whatever its full name. Keys that match nothing go to
        // getImgResult3.
        request({ getImgRequest(map) }, if(str.endsWith("1")) getImgResult1 else if(str.endsWith("2")) getImgResult2
        else if(str == "mall_img") getImgResult4
        else if(str == "mall_text") getImgResult5
        else if(str == "mall_text1") getImgResult6
        else if(str == "vip_ad_img") getImgResult7
        else if(str == "mimi_index_img") getImgResult8
        else if(str == "invite_url") getImgResult9
        else if(str == "edit_username_text") getImgResult10
        else getImgResult3)
    }

    fun getNotReadNum(){
        request({ getNotReadNumRequest() }, getNotReadNumResult)
    }

    //获取主播分类以及主标签数据
    fun queryHostClassData() {
        request({ queryHostClassDataRequest() }, queryHostClassDataResult)
    }

}
