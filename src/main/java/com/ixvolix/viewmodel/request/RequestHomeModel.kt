/*
 * Wraps the app's network calls in one view model and publishes each result through a
 * MutableLiveData field for the UI to observe. Most public methods pass a suspend call to the
 * jetpackmvvm request helper, which either posts a ResultState to a LiveData or hands the
 * unwrapped data to success and error lambdas. Paged lists keep a var page counter. A refresh
 * resets the counter to 1, and only a successful load advances it, so a failed load-more retries
 * the same page. The "more list" and ranking methods skip that helper and issue OkGo GETs instead.
 * They build the URL from the first stored host, or the default base URL, and parse data.rows with
 * Gson into LiveData shared by several callers. The download methods write into folders under the
 * external cache directory, and the novel downloads fetch text on the IO dispatcher before saving
 * it through BookManager.
 */
package com.ixvolix.viewmodel.request

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.AdNumBean
import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.ArticleBean
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CdnSelectList
import com.ixvolix.bean.ClassLabelBean
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.DramaClassSub
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.bean.DramaPlaceOrderBean
import com.ixvolix.bean.FeedOptionsBean
import com.ixvolix.bean.FeedTopListBean
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.bean.HomeBadgeBean
import com.ixvolix.bean.HostBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.NotificationBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.bean.StateBean
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.bean.UpdateDateListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.bean.UploadResultBean
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.bean.WaQuPhbBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import com.ixvolix.novel.utils.BookManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.param.DramaParam
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FileUtils
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.StringUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ixvolix.viewmodel.request.deleteSubscribe as deleteSubscribeRequest
import com.ixvolix.viewmodel.request.getPayChannel as payChannelRequest
import com.ixvolix.viewmodel.request.getPayChannelV2 as payChannelV2Request
import com.ixvolix.viewmodel.request.getPlayList as getPlayListRequest
import com.ixvolix.viewmodel.request.getV2DramaClassList as getV2DramaClassListRequest
import com.ixvolix.viewmodel.request.getVideoDetails as videoDetailsRequest
import com.ixvolix.viewmodel.request.getVideoTopVoList as videoTopVoListRequest
import com.ixvolix.viewmodel.request.likeQuery as likeQueryRequest
import com.ixvolix.viewmodel.request.memberSubjectDetail as memberSubjectDetailRequest
import com.ixvolix.viewmodel.request.queryConfigQQ as queryConfigQQRequest
import com.ixvolix.viewmodel.request.queryConfigQQEwm as queryConfigQQEwmRequest
import com.ixvolix.viewmodel.request.queryConfigWx as queryConfigWxRequest
import com.ixvolix.viewmodel.request.queryConfigWxEwm as queryConfigWxEwmRequest
import com.ixvolix.viewmodel.request.queryHostClassData as queryHostClassDataRequest
import com.ixvolix.viewmodel.request.queryHotSearchList as queryHotSearchListRequest
import com.ixvolix.viewmodel.request.queryHotSearchListV3 as queryHotSearchListV3Request
import com.ixvolix.viewmodel.request.querySubscribe as querySubscribeRequest
import com.ixvolix.viewmodel.request.queryUpdate as queryUpdateRequest
import com.ixvolix.viewmodel.request.rankList as rankListRequest
import com.ixvolix.viewmodel.request.saveOrCancelSubscribe as saveOrCancelSubscribeRequest
import com.ixvolix.viewmodel.request.startLottery as startLotteryRequest
import com.ixvolix.viewmodel.request.subjectListData as subjectListDataRequest
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.util.LogUtils
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject


/**
 * Results are written with value (setValue), which LiveData accepts only on the main thread, so
 * every callback that writes here runs on it. The page counters are plain vars shared between
 * calls. Two overlapping load-more calls on one list can therefore read the same page number
 * before either success increments it.
 */
class RequestHomeModel : BaseViewModel() {
    /**
     * The page comes from articleListNo when this suspend block runs, not when
     * articleList(isRefresh, type) was called. An empty type leaves the key out entirely, and the
     * page size is fixed at 10. Example: after a refresh succeeds, articleListNo is 2, so the next
     * load-more sends pageNum=2 and pageSize=10.
     */
    suspend fun articleList(type: String): BaseResponse<ApiPagerResponse<ArrayList<com.ixvolix.bean.ArticleBean>>> {
        val map = HashMap<String, String>()
        if (type != "") map["type"] = type
        map["pageSize"] = "10"
        map["pageNum"] = articleListNo.toString()

        return apiService.articleList(map)
    }


    /**
     * Posts a failed page state with an empty list and the exception's errorMsg, so observers can
     * stop any refresh or load-more indicator. articleList(isRefresh, type) builds the same state
     * inline in its error lambda.
     */
    fun onArticleListError(it: AppException, isRefresh: Boolean) {
        val listDataUiState =
            ListDataUiState<ArticleBean>(isSuccess = false, errMessage = it.errorMsg, isRefresh = isRefresh, listData = arrayListOf())
        articleListResult.value = listDataUiState
    }

    /**
     * Returns the raw BaseResponse. The public addAction(action) sends the same call through
     * request and discards the result.
     */
    suspend fun addActionRequest(action: String): BaseResponse<Any> {
        return apiService.addAction(action)
    }

    // No-op success handler for requests whose result is not used
    val ignoreResult: (Any?) -> Unit = { }

    // Error callback of unlockDrama: a failed unlock leaves unlockDramaResult unchanged
    private fun unlockDramaError(): ((AppException) -> Unit) = { }

    suspend fun addDurationRequest(): BaseResponse<Boolean> {
        return apiService.addDuration()
    }

    suspend fun articleDetailRequest(id: String): BaseResponse<com.ixvolix.bean.ArticleBean> {
        return apiService.articleDetail(id)
    }

    suspend fun addPlayRecord(params: HashMap<String, String>): BaseResponse<Boolean> {
        return apiService.addPlayRecord(params)
    }

    suspend fun addPlayList(params: HashMap<String, String>): BaseResponse<Boolean> {
        return apiService.addPlayList(params)
    }

    suspend fun bookPlaceOrder(params: HashMap<String, String>): BaseResponse<com.ixvolix.bean.DramaPlaceOrderBean> {
        return apiService.bookPlaceOrder(params)
    }

    suspend fun checkValidTimeRequest(): BaseResponse<com.ixvolix.bean.VipTipsBean> {
        return apiService.checkValidTime()
    }

    suspend fun addComment(params: HashMap<String, String>): BaseResponse<com.ixvolix.bean.DramaCommentBean> {
        return apiService.addComment(params)
    }



    /**
     * Suspend wrapper used by clearPlayList, which posts its result to clearPlayListResult.
     */
    private suspend fun clearPlayListRequest() = apiService.clearPlayList()

    /**
     * Chooses the endpoint by type: 0 queries a drama's collect state, and any other value queries
     * a subject's. Example: collectQuery(1, "42") calls collectQuerySubject("42"). The public
     * collectQuery(dramaId, dramaType) passes its arguments in the reverse order, type first.
     */
    private suspend fun collectQuery(type: Int, dramaId: String): BaseResponse<StateBean> {
        return if (type == 0) {
            apiService.collectQuery(dramaId)
        } else {
            apiService.collectQuerySubject(dramaId)
        }
    }

    private suspend fun collectVideoRequest(videoId: String) = apiService.collectVideo(videoId)

    /**
     * 全部列表
     */
    private suspend fun comicAllList(map: HashMap<String, String>) = HttpRequestCoroutine.dramaAllComicList(map)
    /**
     * Returns a lambda rather than acting directly. A caller invokes the result with the
     * AppException to post a failed, empty page to comicAllListResult.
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
        // Blank classId or orderByColumn leaves that key out of the query, while pageNum and
        // pageSize are sent every time. Example: classId "", orderByColumn "x", pageNum 2 and
        // pageSize 9 give {orderByColumn=x, pageNum=2, pageSize=9}.
        val map = hashMapOf<String, String>()
        if (classId != ""){ map["classId"] = classId}
        if (orderByColumn != ""){map["orderByColumn"] =orderByColumn}
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        return apiService.currentHotList(map)
    }
    /**
     * The currentHotListV2 failure path invokes this lambda with the exception. The failed state
     * carries isRefresh, so the UI can tell a failed refresh from a failed load-more.
     */
    private fun currentHotListV2OnError(isRefresh: Boolean): ((AppException) -> Unit) = {
        currentHotListResultV2.value = ListDataUiState(isSuccess = false,
            isRefresh = isRefresh,
            errMessage = it.errorMsg,
            listData = arrayListOf())
    }

    /**
     * Suspend wrapper behind deleteComment. Its Boolean result goes to deleteCommentResult.
     */
    private suspend fun deleteCommentBlock(commentId: String): BaseResponse<Boolean> {
        return apiService.deleteComment(commentId)
    }

    /**
     * Takes the prepared map, which deletePlayListForId(id) fills with the single key "id".
     */
    private suspend fun deletePlayListForId(map: HashMap<String, String>) = apiService.deletePlayListForId(map)



    val getDramaUpFlagResult = MutableLiveData<ResultState<Int>>()

    /**
     * The LiveData form of request posts a ResultState to getDramaUpFlagResult. Observers read
     * success or failure from that state instead of from callbacks.
     */
    fun getDramaUpFlag() {
        request({ apiService.getDramaUpFlag() }, getDramaUpFlagResult)
    }

    val xiaolunboSwitchResult = MutableLiveData<ResultState<String>>()

    fun xiaolunboSwitch() {
        request({ apiService.xiaolunboSwitch() }, xiaolunboSwitchResult)
    }

    val switchCdnResult = MutableLiveData<Boolean>()

    fun switchCdn(lineId: String) {
        // Only success is reported, and always as true; a failed switch shows its message and
        // leaves switchCdnResult unchanged. Calling this twice posts true twice, so the observer
        // should not toggle on each value.
        request({ com.ixvolix.viewmodel.request.switchCdn(lineId) }, { switchCdnResult.value = true }, ::switchCdnError)
    }

    val getCdnListResult = MutableLiveData<ResultState<List<CdnSelectList>>>()

    /**
     * CdnListCall()() builds a call object and invokes it at once inside the suspend block, so
     * each getCdnList call builds a new one.
     */
    fun getCdnList() {
        request({ CdnListCall()() }, getCdnListResult)
    }

    val queryConfigEmailResult = MutableLiveData<ResultState<String>>()

    fun queryConfigEmail() {
        request({ apiService.queryConfigEmail() }, queryConfigEmailResult)
    }

    /**
     * The success lambda is empty and no error lambda is passed, so nothing in this class records
     * the outcome of the action.
     */
    fun addAction(action:String) {
        request({ apiService.addAction(action) }, { })
    }

    val queryFindUrlResult = MutableLiveData<ResultState<String>>()

    fun queryFindUrl() {
        request({ apiService.queryFindUrl() }, queryFindUrlResult)
    }

    val getNewMsgResult = MutableLiveData<ResultState<List<NotificationBean>>>()

    fun getNewMsg() {
        request({ apiService.getNewMsg() }, getNewMsgResult)
    }

    val getMenuListResult = MutableLiveData<ResultState<ArrayList<MineServerListBean>>>()

    fun getMenuList() {
        request({ apiService.getMenuList() }, getMenuListResult)
    }

    val getDateListResult = MutableLiveData<ResultState<List<UpdateDateListBean>>>()
    val startLotteryResult = MutableLiveData<ResultState<LotteryListBean>>()
    val lotteryListResult = MutableLiveData<ResultState<ArrayList<LotteryListBean>>>()
    val rankListResult = MutableLiveData<ResultState<List<WaQuPhbBean>>>()
    /**
     * Page number for getSubscribeList. It is set to 1 on refresh and incremented only after a
     * successful response.
     */
    var getSubscribeListtNo = 1
    var getSubscribeListResult = MutableLiveData<ListDataUiState<SubscribeListBean>>()
    val collectVideoResult = MutableLiveData<ResultState<Boolean>>()
    val deleteSubscribeResult = MutableLiveData<ResultState<Boolean>>()
    val getBuyPriceResult = MutableLiveData<ResultState<GetBuyPriceBean>>()
    val querySubscribeResult = MutableLiveData<ResultState<SubscribeStateBean>>()
    val saveOrCancelSubscribeResult = MutableLiveData<ResultState<SubscribeStateBean>>()
    /**
     * Shared by getMoreList, getHomeMoreList, getComicPhbList and getComicMoreList. When several
     * of these run at once, the response that arrives last overwrites the others, and observers
     * cannot tell which call produced a list.
     */
    val getHomeMoreListResult = MutableLiveData<List<RadioDramaBean>>()
    /**
     * Shared by getNovelPhbList, getNovelMoreList and getJingXuanNovelMoreList, so the most recent
     * response from any of them replaces the current value.
     */
    val getNovelPhbListResult = MutableLiveData<List<BookListBean>>()


    //获取更新日期列表
    fun getDateList() {
        request({ DateListCall()() }, getDateListResult)
    }

    //开始抽奖
    fun startLottery(orderId: String) {
        request({ startLotteryRequest(orderId) }, startLotteryResult)
    }

    //获取幸运抽奖列表
    fun getLotteryList(s: String) {
        request({ lotteryListRequest(s) }, lotteryListResult)
    }

    //获取排行榜列表
    fun rankList(i: Int = 0) {
        request({ rankListRequest(i) }, rankListResult)
    }

    //获取订阅列表
    fun getSubscribeList(isRefresh: Boolean, pageSize: Int = 20) {
        // The page is copied into the map here, before the request starts, so it is fixed at call
        // time. Example: counter 3 and a load-more sends pageNum=3. If it succeeds the counter
        // becomes 4, and if it fails it stays at 3, so a retry asks for page 3 again.
        if (isRefresh) {
            getSubscribeListtNo = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = "$getSubscribeListtNo"
        map["pageSize"] = "$pageSize"
        // hasMore is false on every refresh and true only for a non-empty later page. isFirstEmpty
        // is true only when a refresh comes back empty. On failure, SubscribeListErrorHandler gets
        // isRefresh and this model.
        request({ getSubscribeList(map) }, {
            getSubscribeListtNo++
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                total = it.total,
                listData = it.rows
            )
            getSubscribeListResult.value = listDataUiState
        }, SubscribeListErrorHandler(isRefresh, this))
    }


    //收藏视频
    fun collectVideo(videoId: String) {
        request({ collectVideoRequest(videoId) }, collectVideoResult)
    }

    //删除订阅
    fun deleteSubscribe(subscribeId: String) {
        request({ deleteSubscribeRequest(subscribeId) }, deleteSubscribeResult)
    }

    //获取购买价格
    fun getBuyPrice(dramaSeriesId: String) {
        request({ BuyPriceCall(dramaSeriesId)() }, getBuyPriceResult)
    }

    //查询是否收藏
    fun querySubscribe(dramaId: String) {
        request({ querySubscribeRequest(dramaId) }, querySubscribeResult)
    }

    //收藏/取消 收藏
    fun saveOrCancelSubscribe(map: HashMap<String, String>) {
        request({ saveOrCancelSubscribeRequest(map) }, saveOrCancelSubscribeResult)
    }


    //加载更多页面内容
    fun getMoreList(context: Context, param: String, pageSize: Int = 0, pageNum: Int) {
        // The first character of param is dropped, and paging is appended with "&", so param is
        // expected to carry a query string already. Example: "/a/b?x=1", pageNum 3 and pageSize 20
        // give base + "a/b?x=1&pageNum=3&pageSize=20". The default pageSize of 0 is sent as
        // pageSize=0.
        val substring = param.substring(1, param.length)
        // Uses httpBaseUrl of the first host stored in ObjectBox, and falls back to
        // HttpApiService.BASE_URL only when that list is empty.
        val hostList = ObjectBox.getHostList()
        val api = if (hostList.isNotEmpty()) {
            hostList[0].httpBaseUrl
        } else HttpApiService.BASE_URL
        // Each raw GET carries the cached token as Authorization, the header Connection: close,
        // DeviceModel in the form brand_model, and a fixed AppVersion of "114". The request is
        // tagged with the context, so OkGo can cancel it by that tag.
        OkGo.get<String>(api + substring + "&pageNum=$pageNum&pageSize=$pageSize")
            .headers("Authorization", CacheUtil.getToken())
            .headers("Connection", "close")
            .headers(
                "DeviceModel",
                Build.BRAND + "_" + Build.MODEL
            )
            .headers("AppVersion", "114")
            .tag(context)
            .execute(object : StringCallback() {
                // Only a body whose code is 200 is parsed. The data field is read as text and
                // parsed again as an object, and its rows field is parsed as an array. Any other
                // code leaves getHomeMoreListResult unchanged, and this callback defines no
                // onError, so a failed request posts nothing.
                override fun onSuccess(response: Response<String?>) {
                    val body = response.body()
                    val jsonObject = JSONObject(body)
                    if (jsonObject.optInt("code") == 200) {
                        val data = JSONObject(jsonObject.optString("data"))
                        val rows = JSONArray(data.optString("rows"))
                        // 使用 Gson 进行解析
                        val gson = Gson()
                        // Gson needs the full generic Type to build an ArrayList<RadioDramaBean>,
                        // because a plain class literal loses the element type.
                        val listType = RadioDramaListType().type
                        val rowsList =
                            gson.fromJson<ArrayList<RadioDramaBean>>(rows.toString(), listType)
                        getHomeMoreListResult.value = rowsList
                    }
                }
            })
    }

    //加载更多页面内容
    fun getHomeMoreList(
        context: Context,
        param: String,
        pageSize: Int = 0,
        pageNum: Int,
        orderByColumn: String,
        labelIds: String = ""
    ) {
        // Only the part of param before the first "&" is kept, minus its first character. Any
        // extra query parameters in param are dropped and replaced by the ones built below.
        // Example: "/p?a=1&b=2" becomes "p?a=1".
        val split = param.split("&")
        val substring = split[0].substring(1, split[0].length)
        // A pageSize of 0 leaves pageSize out, and labelIds is appended in both branches when it
        // is not blank. Example: pageSize 0, pageNum 2, orderByColumn "hot" and labelIds "" give
        // "&pageNum=2&orderByColumn=hot". pageSize 9 with labelIds "5" gives
        // "&pageSize=9&pageNum=2&orderByColumn=hot&labelIds=5".
        val useDataReqStr =
            if (pageSize == 0) "&pageNum=$pageNum&orderByColumn=$orderByColumn" + if (labelIds != "") "&labelIds=$labelIds" else "" else "&pageSize=$pageSize&pageNum=$pageNum&orderByColumn=$orderByColumn" + if (labelIds != "") "&labelIds=$labelIds" else ""
        val hostList = ObjectBox.getHostList()
        val api = if (hostList.isNotEmpty()) {
            hostList[0].httpBaseUrl
        } else HttpApiService.BASE_URL
        OkGo.get<String>(api + substring + useDataReqStr)
            .headers("Authorization", CacheUtil.getToken())
            .headers("Connection", "close")
            .headers(
                "DeviceModel",
                Build.BRAND + "_" + Build.MODEL
            )
            .headers("AppVersion", "114")
            .tag(context)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    val body = response.body()
                    val jsonObject = JSONObject(body)
                    if (jsonObject.optInt("code") == 200) {
                        val data = JSONObject(jsonObject.optString("data"))
                        val rows = JSONArray(data.optString("rows"))
                        // 使用 Gson 进行解析
                        val gson = Gson()
                        val listType =
                            RadioDramaListType().type
                        val rowsList =
                            gson.fromJson<ArrayList<RadioDramaBean>>(rows.toString(), listType)
                        getHomeMoreListResult.value = rowsList
                    }
                }
            })
    }

    /**
     * 获取漫剧排行榜
     */
    fun getComicPhbList(context: Context, param: String, pageNum: Int) {
        val hostList = ObjectBox.getHostList()
        val api = if (hostList.isNotEmpty()) {
            hostList[0].httpBaseUrl
        } else HttpApiService.BASE_URL
        // The ranking request sends only pageNum, with no pageSize. The params call adds t, the
        // current time in milliseconds, so every request URL is different.
        val substring = param.substring(1, param.length)
        OkGo.get<String>(api + substring + "&pageNum=$pageNum")
            .headers("Authorization", CacheUtil.getToken())
            .headers("Connection", "close")
            .headers(
                "DeviceModel",
                Build.BRAND + "_" + Build.MODEL
            )
            .headers("AppVersion", "114")
            .params("t", System.currentTimeMillis())
            .tag(context)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    val body = response.body()
                    val jsonObject = JSONObject(body)
                    if (jsonObject.optInt("code") == 200) {
                        val data = JSONObject(jsonObject.optString("data"))
                        val rows = JSONArray(data.optString("rows"))
                        // 使用 Gson 进行解析
                        val gson = Gson()
                        val listType =
                            ComicPhbListType().type
                        val rowsList =
                            gson.fromJson<ArrayList<RadioDramaBean>>(rows.toString(), listType)
                        // Ranking rows are written to the same LiveData as the general "more"
                        // lists, so one observer serves both screens.
                        getHomeMoreListResult.value = rowsList
                    }
                }
            })
    }

    /**
     * 获取电子书排行榜
     */
    fun getNovelPhbList(context: Context, param: String, pageNum: Int) {
        // Same URL building as getComicPhbList, but the rows are parsed as BookListBean and posted
        // to getNovelPhbListResult.
        val hostList = ObjectBox.getHostList()
        val api = if (hostList.isNotEmpty()) {
            hostList[0].httpBaseUrl
        } else HttpApiService.BASE_URL
        val substring = param.substring(1, param.length)
        OkGo.get<String>(api + substring + "&pageNum=$pageNum")
            .headers("Authorization", CacheUtil.getToken())
            .headers("Connection", "close")
            .headers(
                "DeviceModel",
                Build.BRAND + "_" + Build.MODEL
            )
            .headers("AppVersion", "114")
            .params("t", System.currentTimeMillis())
            .tag(context)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    val body = response.body()
                    val jsonObject = JSONObject(body)
                    if (jsonObject.optInt("code") == 200) {
                        val data = JSONObject(jsonObject.optString("data"))
                        val rows = JSONArray(data.optString("rows"))
                        // 使用 Gson 进行解析
                        val gson = Gson()
                        val listType =
                            NovelPhbListTypeToken().type
                        val rowsList =
                            gson.fromJson<ArrayList<BookListBean>>(rows.toString(), listType)
                        getNovelPhbListResult.value = rowsList
                    }
                }
            })
    }





    /**
     * Page number for getVideoList. It is reset to 1 on refresh and incremented in the success
     * lambda.
     */
    var getVideoListNo = 1
    var getVideoListResult = MutableLiveData<ListDataUiState<VideoListDataBean>>()

    /**
     * 小说更多列表
     * @param context Context
     * @param param String
     * @param pageNum Int
     */
    fun getNovelMoreList(context: Context, param: String, pageNum: Int = 1) {
        // baseUrl starts as the default and is replaced by the first stored host's httpBaseUrl
        // when one exists, the same rule the other raw GETs use.
        var baseUrl: String? = HttpApiService.BASE_URL
        val hostList = ObjectBox.getHostList()
        if (hostList.isNotEmpty()) {
            val host: HostBean = hostList[0]
            baseUrl = host.httpBaseUrl
        }

        // Page size is fixed at 20. Example: param "/n?c=1" and pageNum 2 give baseUrl +
        // "n?c=1&pageNum=2&pageSize=20", and the t timestamp is added after that.
        val m_url = baseUrl + param.substring(1, param.length) + "&pageNum=" + pageNum + "&pageSize=20"

        val request = OkGo.get<String>(m_url)
            .headers(
                "Authorization",
                CacheUtil.getToken()
            )
            .headers("Connection", "close")
            .headers("DeviceModel", Build.BRAND + "_" + Build.MODEL)
            .headers("AppVersion", "114")
            .params("t", System.currentTimeMillis())
            .tag(context)

        request.execute(object : StringCallback() {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                val data = response.body()
                val jb = JSONObject(data)
                if (jb.optInt("code") == 200) {
                    // As in the other list calls, the rows sit under data.rows. A non-200 code
                    // leaves getNovelPhbListResult unchanged.
                    var ja = JSONObject(jb.optString("data"))
                    var jb1 = JSONArray(ja.optString("rows"))
                    val gson = Gson()
                    val listType: Type = NovelMoreListTypeToken().type
                    val list: ArrayList<BookListBean> =
                        gson.fromJson(jb1.toString(), listType)
                    getNovelPhbListResult.value = list
                }
            }
        })
    }


    /**
     * 小说更多列表
     * @param context Context
     * @param param String 接口地址
     * @param pageNum Int 第几页
     */
    fun getJingXuanNovelMoreList(context: Context, param: String, pageNum: Int = 1) {
        var baseUrl: String? = HttpApiService.BASE_URL

        val hostList = ObjectBox.getHostList()
        if (hostList.isNotEmpty()) {
            val host: HostBean = hostList[0]
            baseUrl = host.httpBaseUrl
        }

        // pageNum is appended without a leading separator, so param must end in "?" or "&" once
        // its first character is dropped. Example: "/j?" and pageNum 1 give baseUrl +
        // "j?pageNum=1&pageSize=20".
        var url = baseUrl + param.substring(1, param.length) + "pageNum=" + pageNum + "&pageSize=20"

        val request = OkGo.get<String>(url)
            .headers(
                "Authorization",
                CacheUtil.getToken()
            )
            .headers("Connection", "close")
            .headers("DeviceModel", Build.BRAND + "_" + Build.MODEL)
            .headers("AppVersion", "114")
            .params("t", System.currentTimeMillis())
            .tag(context)

        request.execute(object : StringCallback() {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                val data = response.body()
                val jb = JSONObject(data)
                if (jb.optInt("code") == 200) {
                    // Here data itself is parsed as the array, unlike the other list calls, which
                    // read data.rows. The element type comes from an inline anonymous TypeToken.
                    var jb1 = JSONArray(jb.optString("data"))
                    val gson = Gson()
                    val list: ArrayList<BookListBean> =
                        gson.fromJson(jb1.toString(), object: TypeToken<ArrayList<BookListBean>>(){}.type)

                    getNovelPhbListResult.value = list
                }
            }
        })
    }

    /**
     * 动漫更多列表
     * @param context Context
     * @param param String 接口地址
     * @param pageNum Int 第几页
     */
    fun getComicMoreList(context: Context, param: String, pageNum: Int = 1) {
        // Builds the URL like getNovelMoreList, but parses RadioDramaBean rows into
        // getHomeMoreListResult.
        var baseUrl: String? = HttpApiService.BASE_URL
        val hostList = ObjectBox.getHostList()
        if (hostList.isNotEmpty()) {
            val host: HostBean = hostList[0]
            baseUrl = host.httpBaseUrl
        }

        val m_url = baseUrl + param.substring(1, param.length) + "&pageNum=" + pageNum + "&pageSize=20"

        val request = OkGo.get<String>(m_url)
            .headers(
                "Authorization",
                CacheUtil.getToken()
            )
            .headers("Connection", "close")
            .headers("DeviceModel", Build.BRAND + "_" + Build.MODEL)
            .headers("AppVersion", "114")
            .params("t", System.currentTimeMillis())
            .tag(context)

        request.execute(object : StringCallback() {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                val data = response.body()
                val jb = JSONObject(data)
                if (jb.optInt("code") == 200) {
                    var ja = JSONObject(jb.optString("data"))
                    var jb1 = JSONArray(ja.optString("rows"))
                    val gson = Gson()
                    val list: ArrayList<RadioDramaBean> =
                        gson.fromJson(jb1.toString(), ComicMoreListType().type)
                    getHomeMoreListResult.value = list
                }
            }
        })

    }

    /**
     * The three home data loads below each post a ResultState to their own LiveData and share no
     * state with each other.
     */
    val getNewHomeDataResult = MutableLiveData<ResultState<ArrayList<NewHomeListDataBean>>>()
    /**新首页数据数据*/
    fun getNewHomeData() {
        request({ newHomeDataRequest() }, getNewHomeDataResult)
    }

    val getNewHomeComicDataResult = MutableLiveData<ResultState<ArrayList<NewHomeComicListDataBean>>>()
    /**新首页动漫数据*/
    fun getNewHomeComicData() {
        request({ newHomeComicDataRequest() }, getNewHomeComicDataResult)
    }

    val getNewHomeNovelDataResult = MutableLiveData<ResultState<ArrayList<NewHomeNovelListDataBean>>>()
    /**新首页小说数据*/
    fun getNewHomeNovelData() {
        request({ newHomeNovelDataRequest() }, getNewHomeNovelDataResult)
    }


    val updateVideoShareNumResult = MutableLiveData<ResultState<Boolean>>()
    /**分享成功回调*/
    fun updateVideoShareNum(videoId: String) {
        request({ apiService.updateVideoShareNum(videoId) }, updateVideoShareNumResult)
    }


    val getVideoTopVoListResult = MutableLiveData<ResultState<ArrayList<VideoTopListBean>>>()
    /**视频顶部列表*/
    fun getVideoTopVoList(){
        request({ videoTopVoListRequest() }, getVideoTopVoListResult)
    }

    val getFeedTopListResult = MutableLiveData<ResultState<ArrayList<FeedTopListBean>>>()
    /**视频信息流顶部列表IDE*/
    fun getFeedTopList(){
        request({ apiService.getFeedTopList() }, getFeedTopListResult)
    }

    val getFeedOptionsListResult = MutableLiveData<ResultState<ArrayList<FeedOptionsBean>>>()
    /**视频信息流下拉列表*/
    fun getFeedOptionsList(){
        request({ apiService.getFeedOptionsList() }, getFeedOptionsListResult)
    }

    val videoFeedResult = MutableLiveData<ResultState<Boolean>>()
    /**视频信息流-IDE*/
    fun videoFeed(videoId: String, feedNum: String){
        request({ apiService.videoFeed(videoId, feedNum) }, videoFeedResult)
    }


    val videoLikeResult = MutableLiveData<ResultState<Boolean>>()
    /**视频点赞IDE*/
    fun videoLike(videoId: String){
        request({ apiService.videoLike(videoId) }, videoLikeResult)
    }

    //获取详情
    val getVideoDetailsResult = MutableLiveData<ResultState<VideoInfo>>()
    /**获取视频详情IDE*/
    fun getVideoDetails(videoId: String){
        request({ videoDetailsRequest(videoId) }, getVideoDetailsResult)
    }

    /**视频流Feed*/
    fun getVideoList(isRefresh: Boolean,pageSize: Int = 20){
        // The page is captured into params before the request, so a refresh always sends
        // pageNum=1, and a load-more sends the counter left by the last successful load.
        getVideoListNo = if (isRefresh) 1 else getVideoListNo
        val params = HashMap<String, String>()
        params["pageNum"] = getVideoListNo.toString()
        params["pageSize"] = pageSize.toString()
        // The success lambda increments getVideoListNo before posting, so the next load-more asks
        // for the following page. Failures go to VideoListErrorHandler with isRefresh and this
        // model.
        request({ getVideoList(params) },
            {
                getVideoListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.rows,
                    total = it.total
                )
                getVideoListResult.value = listDataUiState
            },
            VideoListErrorHandler(isRefresh = isRefresh, this)
        )
    }

    //支付选择
    val getPayChannelResult = MutableLiveData<ResultState<PayChannelBean>>()
    /**获取支付渠道*/
    fun getPayChannel(){
        request({ payChannelRequest() }, getPayChannelResult)
    }


    //支付选择V2版
    val getPayChannelV2Result = MutableLiveData<ResultState<ArrayList<PayChannelListBean>>>()
    /**获取支付渠道-V2*/
    fun getPayChannelV2(){
        request({ payChannelV2Request() }, getPayChannelV2Result)
    }

    val getLabelClassListResult = MutableLiveData<ResultState<List<ClassLabelBean>>>()
    /**获取频道标签*/
    fun getLabelClassList(){
        request({ apiService.getLabelClassList() }, getLabelClassListResult)
    }

    //获取解锁
    val unlockDramaResult = MutableLiveData<Boolean>()
    /**
     * Posts the unwrapped Boolean as is, so an observer can receive false as well as true. The
     * error lambda from unlockDramaError does nothing.
     */
    fun unlockDrama(map: HashMap<String, String>){
        request({ apiService.unlockDrama(map) }, onSuccess = { unlockDramaResult.value = it }, onError = unlockDramaError())
    }

    val getFrequencyResult = MutableLiveData<ResultState<Int>>()
    /**获取今日更新频次*/
    fun getFrequency(){
        request({ apiService.getFrequency() }, getFrequencyResult)
    }


    var todayUpdateListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()



    var todayUpdateListNo = 1

    fun todayUpdateList(
        isRefresh: Boolean,
        pageSize: Int = 10
    ) {
        // DramaParam is turned into a query map by StringUtils.objectToMap01, and !! asserts that
        // the map is not null. The page number is read when the block runs. Unlike the sibling
        // lists, this success state carries total.
        todayUpdateListNo = if (isRefresh) 1 else todayUpdateListNo
        request(
            { apiService.todayUpdateList(StringUtils.objectToMap01(DramaParam(pageSize = pageSize.toString(), pageNum = todayUpdateListNo.toString()))!!) },
            {
                todayUpdateListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    total = it.total,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                todayUpdateListResult.value = listDataUiState
            },{
                TodayUpdateListError(isRefresh, it)
            })
    }

    var currentHotListNo = 1
    var currentHotListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    fun currentHotList(
        isRefresh: Boolean,
        pageSize: Int = 10
    ) {
        // Same paging as todayUpdateList, but the success state has no total field. Failure reuses
        // currentHotListOnError(isRefresh).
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
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                currentHotListResult.value = listDataUiState
            },{
                currentHotListOnError(isRefresh)(it)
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
        // The request sends the pageNum argument, which defaults to 1. currentHotListNoV2 is reset
        // and advanced separately, so a caller paging forward supplies pageNum itself. Default
        // classId and orderByColumn apply when the caller gives none.
        currentHotListNoV2 = if (isRefresh) 1 else currentHotListNoV2
        request(
            { currentHotListV2(classId, orderByColumn, pageNum, pageSize) },
            {
                currentHotListNoV2++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                currentHotListResultV2.value = listDataUiState
            },{
                currentHotListV2OnError(isRefresh)(it)
            })
    }

    var dramaHotListNo = 1
    var dramaHotListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    fun dramaHotList(isRefresh: Boolean) {
        // Page size is fixed at "10". dramaHotListNo supplies pageNum each time the block runs.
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
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
                dramaHotListResult.value = listDataUiState
            },{
                DramaHotListErrorHandler(isRefresh, this@RequestHomeModel)(it)
            })
    }


    var memberSubjectListNo = 1
    var memberSubjectListResult =
        MutableLiveData<ListDataUiState<RadioSubjectBean>>()

    fun memberSubjectList(
        isRefresh: Boolean,
        category: String = "0",
    ) {
        // Only category is sent, with "0" as the default. The response is a plain list, used
        // directly as listData. memberSubjectListNo is still reset and advanced, but it is not
        // part of the request.
        memberSubjectListNo = if (isRefresh) 1 else memberSubjectListNo
        val map = HashMap<String, String>()
        map.put("category", category)
        request(
            { apiService.memberSubjectList(map) },
            {
                memberSubjectListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it
                )
                memberSubjectListResult.value = listDataUiState
            },{
                memberSubjectListError(isRefresh, this@RequestHomeModel, it)
            })
    }

    var dramaBangDanListResult =
        MutableLiveData<ListDataUiState<RadioDramaBean>>()

    /**
     * 剧排行
     */
    fun dramaBangDanList(map:HashMap<String, String>) {
        // Treated as a single page: isRefresh is true, and hasMore and isFirstEmpty are false.
        // Only the success path writes dramaBangDanListResult, because no error lambda is given.
        request(
            { (fetchDramaBangDanList(map)) },
            {

                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    errMessage = "",
                    isRefresh = true,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = false,
                    hasMore = false,
                    listData = it.rows
                )
                dramaBangDanListResult.value = listDataUiState
            })
    }




    //广播剧榜单
    var dramaMainBangDanListResult: MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()

    fun dramaMainBangDanList(isRefresh: Boolean, map: HashMap<String, String>, subjectId: String = "") {
        // DramaMainBangDanListSuccessHandler receives subjectId, isRefresh and this model to build
        // the posted state. No error lambda is passed.
        request({ dramaMainBangDanListRequest(map) }, DramaMainBangDanListSuccessHandler(subjectId, isRefresh, this))
    }

    //人气推荐 热门推荐 广播剧
    var dramaRecommendListResult : MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()
    fun dramaRecommendList(isRefresh :Boolean,map:HashMap<String,String>){
        // dramaRecommendListRequest receives the caller's map unchanged, and the success handler
        // gets isRefresh and this model.
        request({ dramaRecommendListRequest(map) }, DramaRecommendListSuccessHandler(isRefresh, this))
    }

    var comicAllListNo = 1
    var comicAllListResult: MutableLiveData<ListDataUiState<RadioDramaBean>> = MutableLiveData()
    //漫剧
    fun comicAllList(isRefresh: Boolean) {
        // The map is filled before the request with pageSize 24 and dramaType 1, so the page is
        // fixed at call time. Example: after two successful loads the counter is 3, and a
        // load-more sends pageNum=3.
        val map = HashMap<String, String>()
        comicAllListNo = if (isRefresh) 1 else comicAllListNo
        with(map) {
            put("pageNum", comicAllListNo.toString())
            put("pageSize", "24")
            put("dramaType", "1")
        }
        request({ comicAllList(map) }, {
            //请求成功
            comicAllListNo++
            val listDataUiState = ListDataUiState<RadioDramaBean>(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isFirstEmpty = (isRefresh && it.isEmpty()),
                listData = it.rows,
                type = ""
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

        // Every filter is passed by name to fetchDramaAllList. The success state stores subjectId
        // as its type, and dramaShangxinList writes to the same LiveData with type "8".
        dramaAllListNo = if (isRefresh) 1 else dramaAllListNo
        request(
            {
                fetchDramaAllList(
                    subjectId = subjectId,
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
                    isFirstEmpty = (isRefresh && it.isEmpty()),
                    listData = it.rows,
                    type = subjectId
                )
                dramaAllListResult.value = listDataUiState
            },
            DramaAllListErrorHandler(isRefresh, subjectId, this@RequestHomeModel)
        )
    }

    //上新
    var dramaShangxinListNo = 1
    fun dramaShangxinList(isRefresh: Boolean,map:HashMap<String,String>) {
        dramaShangxinListNo = if (isRefresh) 1 else dramaShangxinListNo
        request(
            {
                // The page is written into the caller's own map when the block runs, so that map
                // keeps the last pageNum after the call.
                map["pageNum"] = dramaShangxinListNo.toString()
                DramaShangxinListCall(map, this@RequestHomeModel)()
            },{
                //请求成功
                dramaShangxinListNo++
                val listDataUiState = ListDataUiState<RadioDramaBean>(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = (isRefresh && it.isEmpty()),
                    listData = it.rows,
                    type = "8"
                )
                // Writes into dramaAllListResult, not a separate LiveData, so observers of the
                // full drama list also receive these pages; the fixed type "8" is what lets
                // them tell these results apart.
                dramaAllListResult.value = listDataUiState
            },
            DramaShangxinListErrorHandler(isRefresh, this@RequestHomeModel)
        )
    }


    /**
     * 获取标题集合
     */
    val subjectListDataResult = MutableLiveData<ResultState<ArrayList<RadioSubjectListBean>>>()
    fun subjectListData() {
        // isShowDialog = false means no loading dialog is shown; the result still arrives as a
        // ResultState in subjectListDataResult.
        request({ subjectListDataRequest() }, subjectListDataResult, isShowDialog = false)
    }

    /*
    *查询全部标签
    * */
    val dramaLabelListResult = MutableLiveData<ResultState<ArrayList<DramaLabelBean>>>()
    fun dramaLabelList() {
        request({ dramaLabelListRequest() }, dramaLabelListResult, isShowDialog = false)
    }

    /*
    *增加主题点击数
    * */
    val memberSubjectAddClickNumResult = MutableLiveData<ResultState<Boolean>>()
    fun memberSubjectAddClickNum(subjectId: String) {

        // The click is counted through a map holding only subjectId, and the outcome is posted
        // without a loading dialog.
        val map = HashMap<String, String>()
        with(map) {
            put("subjectId", subjectId)
        }

        request({ memberSubjectAddClickNum(map) }, memberSubjectAddClickNumResult, isShowDialog = false)
    }

    /**
     * 多集主题剧列表
     */
    val dramaSubjectListResult = MutableLiveData<ResultState<ArrayList<RadioSubjectBean>>>()

    fun dramaSubjectList() {
        request(
            { DramaSubjectListCall()() },
            dramaSubjectListResult,
            isShowDialog = false
        )
    }

    val dramaDetailResult = MutableLiveData<ResultState<RadioDramaBean>>()

    fun dramaDetail(dramaId: String) {
        request(
            { dramaDetailRequest(dramaId) },
            dramaDetailResult,
            isShowDialog = false
        )
    }

    val dramaSeriesDetailResult = MutableLiveData<ResultState<RadioDramaSeriesBean>>()

    fun dramaSeriesDetail(dramaSeriesId: String) {
        request(
            { DramaSeriesDetailCall(dramaSeriesId)() },
            dramaSeriesDetailResult,
            isShowDialog = false
        )
    }

    val memberSubjectDetailResult = MutableLiveData<ResultState<RadioSubjectBean>>()

    fun memberSubjectDetail(subjectId: String) {
        request(
            { memberSubjectDetailRequest(subjectId = subjectId) },
            memberSubjectDetailResult,
            isShowDialog = false
        )
    }

    val addPlayListResult = MutableLiveData<ResultState<Boolean>>()
    fun addPlayList(dramaId:String) {
        // clearBeforeData is sent as "1" together with dramaId. Inside the block, addPlayList(map)
        // resolves to the suspend overload that takes the map.
        val map = HashMap<String, String>()
        with(map) {
            put("dramaId",dramaId)
            put("clearBeforeData","1")
        }
        request(
            { addPlayList(map) },
            addPlayListResult,
            isShowDialog = false
        )
    }

    //添加播放记录
    val addPlayRecordResult = MutableLiveData<ResultState<Boolean>>()
    fun addPlayRecord(dramaSeriesId:String) {
        // Records playback of one episode by dramaSeriesId. The inner addPlayRecord(map) call
        // resolves to the suspend overload.
        val map = HashMap<String, String>()
        with(map) {
            put("dramaSeriesId",dramaSeriesId)
        }
        request(
            { addPlayRecord(map) },
            addPlayRecordResult,
            isShowDialog = false
        )
    }

    //播放列表
    val getPlayListResult = MutableLiveData<ResultState<List<RadioDramaSeriesBean>>>()
    fun getPlayList() {
        request(
            { getPlayListRequest() },
            getPlayListResult,
            isShowDialog = false
        )
    }

    //底部播放列表
    val getBottomPlayListResult = MutableLiveData<List<RadioDramaSeriesBean>>()
    /**
     * Posts the bare list instead of a ResultState. A failure leaves getBottomPlayListResult
     * unchanged because only the success lambda writes it.
     */
    fun getBottomPlayList() {
        request(
            { BottomPlayListCall()() },
            {
                getBottomPlayListResult.value = it
            },
            isShowDialog = false
        )
    }

    //删除
    val deletePlayListForIdResult = MutableLiveData<ResultState<Boolean>>()
    fun deletePlayListForId(id :String) {
        // Removes one play list entry, sending its id as the only key.
        val map = HashMap<String, String>()
        with(map) {
            put("id",id)
        }
        request(
            { deletePlayListForId(map) },
            deletePlayListForIdResult,
            isShowDialog = false
        )
    }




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
    val queryHotSearchListV3Result=MutableLiveData<ResultState<ArrayList<RadioDramaBean>>>()
    //升级
    val queryUpdateResult=MutableLiveData<ResultState<ArrayList<UpdateInfoBean>>>()
    //QQ
    val queryConfigQQResult=MutableLiveData<ResultState<String>>()
    val queryConfigWxResult=MutableLiveData<ResultState<String>>()
    val queryConfigQQEwmResult=MutableLiveData<ResultState<String>>()
    val queryConfigWxEwmResult=MutableLiveData<ResultState<String>>()

    /**
     * Page number used by both articleList overloads. The suspend overload reads it, and the
     * public overload resets and advances it.
     */
    var articleListNo = 1
    //资讯
    var articleListResult=MutableLiveData<ListDataUiState<ArticleBean>>()
    //资讯内文
    val articleDetailResult=MutableLiveData<ResultState<ArticleBean>>()
    //修改资讯分享数量
    val updateShareNumResult=MutableLiveData<ResultState<Boolean>>()

    /**
     * getImg fills these ten slots, choosing one from the config key. Observers subscribe to the
     * slot for the key they asked for.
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
     * Holds the unread count posted by getNotReadNum.
     */
    val getNotReadNumResult=MutableLiveData<ResultState<Int>>()

    //获取主播分类以及主标签数据
    val queryHostClassDataResult = MutableLiveData<ResultState<ArrayList<DramaClass>>>()

    //清空今天的播放记录
    fun clearPlayList() {
        request({ clearPlayListRequest() }, clearPlayListResult)
    }

    //看广告加时
    fun addDuration() {
        request({ addDurationRequest()}, addDurationResult)
    }

    //每日限免短剧
    fun freeDuration() {
        // FreeDurationCall()() builds and runs the call inside the suspend block, and its result
        // goes to freeDurationResult.
        request({ FreeDurationCall()() }, freeDurationResult)
    }

    //获取当前分集弹幕信息列表
    fun getBarrageList(dramaSeriesId:String) {
        request({ BarrageListCall(dramaSeriesId)() }, getBarrageListResult)
    }
    //发送弹幕
    fun sendBarrage(content: String, dramaId: String,bulletScreenTime:String) {
        // The dramaId argument is sent under the key dramaSeriesId, together with the text and its
        // bulletScreenTime.
        var map = HashMap<String, String>()
        map["content"] = content
        map["dramaSeriesId"] = dramaId
        map["bulletScreenTime"] = bulletScreenTime
        request({ sendBarrage(map) }, sendBarrageResult)
    }

    //点赞
    fun likeQuery(dramaId:String) {
        request({ likeQueryRequest(dramaId) }, likeQueryResult)
    }

    //APP端保存或取消点赞
    fun saveOrCancelLikeDrama(dramaId: String = ""){
        // An empty dramaId leaves the map empty, so the request goes out with no dramaId key.
        var map = HashMap<String, String>()
        if(dramaId!="") map["dramaId"] = dramaId
        request({ saveOrCancelLikeDrama(map) }, saveOrCancelLikeDramaResult)
    }
    //APP端收藏/取消收藏
    fun saveOrCancelCollect(dramaId: String = "", subjectId: String = "",isShowDialog: Boolean = false){
        // Each id is added only when it is not blank. dramaId is also passed separately to the
        // suspend call, and isShowDialog is forwarded to request unchanged.
        var map = HashMap<String, String>()
        if(dramaId!="") map["dramaId"] = dramaId
        if(subjectId!="") map["subjectId"] = subjectId
        request({ saveOrCancelCollect(dramaId,map) }, saveOrCancelCollectResult,isShowDialog)
    }

    //查询是否收藏
    fun collectQuery(dramaId: String, dramaType: Int = 0){
        // The parameters are passed as (dramaType, dramaId) to the private overload. Example:
        // collectQuery("42", 1) queries the subject endpoint with "42".
        request({ collectQuery(dramaType, dramaId) }, collectQueryResult)
    }

    //获取剧的状态列表
    fun getDramaStateList(){
        request({ apiService.getDramaStateList() }, getDramaStateListResult)
    }

    //获取剧类别
    fun getDramaClassList(type:Int=0){
        // type defaults to 0 and is passed straight to the API.
        request({ apiService.getDramaClassList(type) }, getDramaClassListResult)
    }

    //获取剧类别
    fun getV2DramaClassList(){
        request({ getV2DramaClassListRequest() }, getV2DramaClassListResult)
    }

    //置顶的记录
    fun topNotice(){
        request({ apiService.topNotice() }, topNoticeResult)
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

        // A refresh restarts at page 1, and a load-more keeps the current counter, which the
        // suspend articleList reads when the block runs.
        articleListNo = if (isRefresh) {
            1
        } else {
            articleListNo
        }
        // No loading dialog is shown. Both outcomes post to articleListResult, and the failure
        // state carries an empty list.
        request(
            { articleList(type) },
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
        request({ apiService.updateShareNum(map) }, updateShareNumResult)
    }

    //按配置键获取配置内容，结果按键分发到对应的数据
    fun getImg(str: String){
        // The same key is both sent to the server and used to choose a slot. Examples:
        // "vip_ad_img1" ends in "1", so it goes to getImgResult1 rather than 7; "mall_text" goes
        // to 5; an unlisted key such as "about" goes to 3.
        var map = HashMap<String, String>()
        map["configKey"] = str
        // "mall_text1" is matched before the suffix checks; other keys ending in "1" or "2" go to
        // getImgResult1 or getImgResult2. Keys that match nothing go to getImgResult3.
        request({ apiService.getImg(map) }, if(str == "mall_text1") getImgResult6 else if(str.endsWith("1")) getImgResult1 else if(str.endsWith("2")) getImgResult2
        else if(str == "mall_img") getImgResult4
        else if(str == "mall_text") getImgResult5
        else if(str == "vip_ad_img") getImgResult7
        else if(str == "mimi_index_img") getImgResult8
        else if(str == "invite_url") getImgResult9
        else if(str == "edit_username_text") getImgResult10
        else getImgResult3)
    }

    fun getNotReadNum(){
        request({ notReadNumRequest() }, getNotReadNumResult)
    }

    //获取主播分类以及主标签数据
    fun queryHostClassData() {
        request({ queryHostClassDataRequest() }, queryHostClassDataResult)
    }



    //问题反馈列表
    var problemFeedbackListNo = 1
    var problemFeedbackListResult = MutableLiveData<ListDataUiState<ProblemFeedbackBean>>()

    fun problemFeedbackList(isRefresh: Boolean,problemClass:String? = ""){
        // The parameters are built inside the block, so the page is read when the request runs
        // rather than at call time.
        if (isRefresh) problemFeedbackListNo = 1
        request(
            {
                val params = HashMap<String, String>()
                params["pageSize"] = "10"
                params["pageNum"] = problemFeedbackListNo.toString()
                // A null problemClass differs from "" in this test, so null sends problemClass
                // with an empty value, while "" leaves the key out.
                if(problemClass != ""){
                    params["problemClass"] = problemClass ?: ""
                }
                apiService.problemFeedbackList(params)
            },
            {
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
        // memberId is sent even when it is empty. videoThumbnailUrl is added only when it has at
        // least one character.
        val params = HashMap<String, String>()
        params["fileType"] = fileType
        params["detailContent"] = detailContent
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
        // Null arguments are left out of the map. ids is sent under the key ossIds, and id is sent
        // every time.
        val params = HashMap<String, String>()
        params["id"] = id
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
        // Sends the multipart part as it is, and posts the UploadResultBean inside a ResultState.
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
        // couponKey is added only when it is not empty, while productId is sent every time.
        val params = HashMap<String, String>()
        params["productId"] = productId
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
        // isShow is passed as request's dialog flag, so a loading dialog appears only when the
        // caller asks for one.
        request({apiService.getMsgClassList()},getMsgClassListResult, isShow)
    }

    var msgListNo = 1
    //消息通知详细列表列表
    val getMsgListResult = MutableLiveData<ListDataUiState<MsgListBean>>()
    fun getMsgList(isRefresh: Boolean,msgType:String) {
        // The map is built inside the block with page size 10, so msgListNo is read when the
        // request runs.
        if (isRefresh) msgListNo = 1
        request(
            {
                apiService.getMsgList(hashMapOf("msgType" to msgType, "pageSize" to "10", "pageNum" to msgListNo.toString()))
            },
            {
                msgListNo++
                val listUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh&&!it.isEmpty(),
                    isFirstEmpty = isRefresh&&it.isEmpty(),
                    total = it.total,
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
        if (isRefresh) dramaCommentListNo = 1
        request(
            {
                // The arguments are positional: orderMethod comes first, dramaSeriesId comes
                // before dramaId, and the model comes last; its dramaCommentListNo is the page.
                dramaCommentListRequest(orderMethod,dramaSeriesId,dramaId,bookId,indexId,this)
            },
            {
                // dramaCommentListRequest reads this counter through the model passed to it, so
                // the increment here decides the next load-more page.
                dramaCommentListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore= !isRefresh&&!it.isEmpty(),
                    isFirstEmpty = isRefresh&&it.isEmpty(),
                    total = it.total,
                    listData = it.rows
                )
                dramaCommentListResult.value = listDataUiState
            },
            DramaCommentListErrorHandler(isRefresh, this)
        )
    }

    //评论详情
    val dramaCommentDetailResult = MutableLiveData<ResultState<DramaCommentBean>>()
    fun dramaCommentDetail(commentId:String){
        request(
            { dramaCommentDetailRequest(commentId) },
            dramaCommentDetailResult
        )
    }

    //删除评论
    val deleteCommentResult = MutableLiveData<ResultState<Boolean>>()
    



    fun deleteComment(commentId: String) {
        request({ deleteCommentBlock(commentId) }, deleteCommentResult)
    }

    val commentLikeResult = MutableLiveData<ResultState<Int>>()
    fun commentLike(commentId: String) {
        // The map holds only commentId, and the Int result is posted to commentLikeResult.
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["commentId"] = commentId
        request({ commentLike(linkedHashMap) }, commentLikeResult)
    }

    val addCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    /**
     * Blank dramaSeriesId or indexId is left out, and content is sent every time.
     */
    fun addComment(dramaSeriesId: String = "", content: String, indexId: String = "") {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        if (dramaSeriesId != "") {
            linkedHashMap["dramaSeriesId"] = dramaSeriesId
        }
        if (indexId != "") {
            linkedHashMap["indexId"] = indexId
        }
        linkedHashMap["content"] = content
        request({ addComment(linkedHashMap)  }, addCommentResult)
    }

    val replyCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    fun replyComment(replyCommentId: String, content: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["replyCommentId"] = replyCommentId
        linkedHashMap["content"] = content
        request({ replyComment(linkedHashMap) }, replyCommentResult)
    }

    val dramaResult = MutableLiveData<ResultState<DramaPlaceOrderBean>>()
    /**
     * Both order methods post to dramaResult. An observer cannot tell a drama order from a book
     * order by the LiveData alone.
     */
    fun dramaPlaceOrder(dramaSeriesId: String, dramaId: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["dramaSeriesId"] = dramaSeriesId
        linkedHashMap["dramaId"] = dramaId
        request({ dramaPlaceOrderRequest(linkedHashMap) }, dramaResult)
    }

    fun bookPlaceOrder(indexId: String, bookId: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["indexId"] = indexId
        linkedHashMap["bookId"] = bookId
        request({ bookPlaceOrder(linkedHashMap) }, dramaResult)
    }

    val getHomeBadgeResult = MutableLiveData<ResultState<HomeBadgeBean>>()
    fun getHomeBadge() {
        request({ apiService.getHomeBadge() }, getHomeBadgeResult)
    }

    val downDramaResult= MutableLiveData<RadioDramaSeriesBean>()
    fun downDrama(radioDramaSeriesBean: RadioDramaSeriesBean, activity: AppCompatActivity) {
        // The target folder is created if needed before launching. The work runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        val dir = File(appContext.externalCacheDir?.absolutePath + "/dramaDown")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downDrama(radioDramaSeriesBean, dir, activity)
        }
    }
    fun downDramaToLocal(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val dir = File(appContext.externalCacheDir?.absolutePath + "/dramaDown")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Logs only the file extension taken from the episode URL.
        Log.e("-----后缀", FileUtils.getFileExtension(radioDramaSeriesBean.url))
        viewModelScope.launch {
            downDramaToLocal(radioDramaSeriesBean, dir)
        }
    }

    fun downVideoToLocal(videoUrl: String, videoId: String) {
        // Videos go into a separate kkVideo folder, and the download runs in viewModelScope with
        // videoId.
        val dir = File(appContext.externalCacheDir?.absolutePath + "/kkVideo")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downVideoToLocal(videoUrl, dir, videoId)
        }
    }

    val downNovelSuccessResult = MutableLiveData<BookListBean>()
    val downNovelFailResult = MutableLiveData<Boolean>()

    fun downNovelToLocal(novelCatalogueBean: BookListBean) {
        // GlobalScope is not tied to this view model, so the download continues after the view
        // model is cleared. The text is fetched on the IO dispatcher. Saving happens there too,
        // and only the notification switches to Main.
        GlobalScope.launch(Dispatchers.IO) {
            // A null fullTextUrl becomes "". parseTxtFromUrl then fails to build the request,
            // returns "", and the failure notification is sent.
            val transferText = parseTxtFromUrl(novelCatalogueBean.fullTextUrl?:"")
            LogUtils.debugLongInfo("-----小说内容",transferText)

            if (transferText != "") {
                BookManager.getInstance().saveChapterInfo(
                    novelCatalogueBean.bookId,
                    novelCatalogueBean.bookName,
                    transferText
                )
                launch(Dispatchers.Main) {
                    notifyDownNovelToLocalSuccess(novelCatalogueBean, transferText)
                }
            }else{
                launch(Dispatchers.Main) {
                    notifyDownNovelToLocalFailed()
                }
            }
        }
    }

    val downNovelByChapterSuccessResult = MutableLiveData<NovelCatalogueBean>()
    fun downNovelByChapterToLocal(novelCatalogueBean: NovelCatalogueBean) {
        // Downloads a single chapter: content is used as the URL, and the text is saved under the
        // chapter's indexName within the book.
        GlobalScope.launch(Dispatchers.IO) {
            val transferText = parseTxtFromUrl(novelCatalogueBean.content?:"")

            LogUtils.debugLongInfo("-----小说内容",transferText)
            if (transferText != "") {
                BookManager.getInstance().saveChapterInfo(
                    novelCatalogueBean.bookId,
                    novelCatalogueBean.indexName,
                    transferText
                )
                launch(Dispatchers.Main) {
                    notifyDownNovelByChapterSuccess(novelCatalogueBean, transferText)
                }
            }else{
                launch(Dispatchers.Main) {
                    notifyDownNovelByChapterFailed()
                }
            }
        }
    }

    /**
     * Blocking call: execute() waits for the response, so this must run off the main thread, as
     * both callers do on Dispatchers.IO. A new OkHttpClient is created for each call.
     */
    private fun parseTxtFromUrl(urlString: String): String {
        val client = OkHttpClient()

        try {
            val request = Request.Builder()
                .url(urlString)
                .build()
            // use closes the response whether the body is read or not.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val fullstring = response.body?.string()?:""
                    // The detected charset is only logged. It does not change how the text is
                    // decoded.
                    LogUtils.debugInfo("-----文本编码", detectEncoding(fullstring.toByteArray()))
                    // The text is encoded to UTF-8 bytes and decoded back as UTF-8.
                    return String(fullstring.encodeToByteArray(), Charset.forName("UTF-8"))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Returned for a non-successful status, an IOException, or an IllegalArgumentException
        // such as an empty or malformed URL. Callers treat "" as a failed download.
        return ""
    }


    /**
     * Tries each charset in order and returns the first one whose reader reaches the end of the
     * data without an IOException. It returns "UTF-8" when none does.
     */
    fun detectEncoding(data: ByteArray): String {
        val charsetNames = arrayOf("UTF-8","UTF-16","ISO-8859-1", "GBK","Big5")
        for (charsetName in charsetNames) {
            try {
                InputStreamReader(ByteArrayInputStream(data), Charset.forName(charsetName))
                    .use { reader -> while (reader.read() != -1);return charsetName }
            } catch (ignored: IOException) { }
        }
        return "UTF-8"
    }

    /**
     * Re-encodes str as ISO-8859-1, decodes the bytes with each charset, and returns false as soon
     * as one result has neither '?' nor U+FFFD. Example: "abc" returns false at the UTF-8 step.
     * "中" becomes the single byte '?', so every decode fails the test and the result is true.
     */
    fun isGarbled(str: String): Boolean {
        val charsets = arrayOf("UTF-8","UTF-16","ISO-8859-1", "GBK","Big5")
        try {
            val bytes = str.toByteArray(charset("ISO-8859-1"))
            for (charset in charsets) {
                val newStr = String(bytes, charset(charset))
                if (!newStr.contains("?") && !newStr.contains("\ufffd")) {
                    return false
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return true
    }

    val downShareImageResult= MutableLiveData<String>()
    fun downShareImage(imageUrl: String, videoId: String) {
        // Images go into the kkImage folder. The download runs in viewModelScope and is cancelled
        // with the view model.
        val dir = File(appContext.externalCacheDir?.absolutePath + "/kkImage")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downShareImage(imageUrl, dir, videoId)
        }
    }
}



// View model that starts network requests for home, novel, comic and video lists
// and holds their results.

// Paged list requests (today update, current hot, drama hot, member subject, drama chart)
// and their state properties. todayUpdateListResult is declared elsewhere in this class.

