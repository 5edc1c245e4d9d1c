package com.ixvolix.viewmodel.request

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.ClassLabelBean
import com.ixvolix.bean.FeedOptionsBean
import com.ixvolix.bean.FeedTopListBean
import com.ixvolix.bean.HostBean
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import org.json.JSONArray
import org.json.JSONObject

// View model that starts network requests for home, novel, comic and video lists
// and holds their results.
class RequestHomeModel : BaseViewModel() {

    var getVideoListNo = 1
    var getVideoListResult = MutableLiveData<ListDataUiState<VideoListDataBean>>()

    /**
     * 小说更多列表
     * @param context Context
     * @param param String
     * @param pageNum Int
     */
    fun getNovelMoreList(context: Context, param: String, pageNum: Int = 1) {
        var baseUrl = HttpApiService.BASE_URL
        // The first stored host, when there is one, overrides the built-in base URL; an empty host
        // list falls back to HttpApiService.BASE_URL.
        val hostList = ObjectBox.getHostList()
        if (hostList.isNotEmpty()) {
            val host: HostBean = hostList[0]
            baseUrl = host.httpBaseUrl
        }

        // substring(1) drops the first character of param, so param is expected to start with a
        // separator such as "/" that baseUrl already ends with; an empty param throws here. The
        // query must already be open in param because "&pageNum" is appended directly.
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
                // Only code 200 updates the result. Other codes, and failed requests, post
                // nothing, so observers see no change. A body that is not JSON throws inside the
                // callback.
                if (jb.optInt("code") == 200) {
                    // Paged responses wrap the list as data.rows; the featured-list variant below
                    // reads data as the array itself.
                    var ja = JSONObject(jb.optString("data"))
                    var jb1 = JSONArray(ja.optString("rows"))
                    val gson = Gson()
                    val listType: Type = object : TypeToken<ArrayList<BookListBean>>() {}.type
                    val list: ArrayList<BookListBean> =
                        gson.fromJson(jb1.toString(), listType)
                    // Novel pages from both list methods share this result, so an observer cannot
                    // tell which call filled it.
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
        var baseUrl = HttpApiService.BASE_URL

        val hostList = ObjectBox.getHostList()
        if (hostList.isNotEmpty()) {
            val host: HostBean = hostList[0]
            baseUrl = host.httpBaseUrl
        }

        // Unlike the other list methods, this appends "pageNum=" with no leading "&", so param
        // must already end with "?" or "&" for the query to parse. For example, param "/x?a=1&"
        // with page 2 gives baseUrl + "x?a=1&pageNum=2&pageSize=20".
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
        var baseUrl = HttpApiService.BASE_URL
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
                        gson.fromJson(jb1.toString(), object : TypeToken<ArrayList<RadioDramaBean>>() {}.type)
                    // Comic rows are parsed as RadioDramaBean and posted to the shared home-more
                    // result.
                    getHomeMoreListResult.value = list
                }
            }
        })

    }

    val getNewHomeDataResult = MutableLiveData<ResultState<ArrayList<NewHomeListDataBean>>>()
    /**新首页数据数据*/
    fun getNewHomeData() {
        request(newHomeDataRequest(), getNewHomeDataResult)
    }

    val getNewHomeComicDataResult = MutableLiveData<ResultState<ArrayList<NewHomeComicListDataBean>>>()
    /**新首页动漫数据*/
    fun getNewHomeComicData() {
        request(newHomeComicDataRequest(), getNewHomeComicDataResult)
    }

    val getNewHomeNovelDataResult = MutableLiveData<ResultState<ArrayList<NewHomeNovelListDataBean>>>()
    /**新首页小说数据*/
    fun getNewHomeNovelData() {
        request(newHomeNovelDataRequest(), getNewHomeNovelDataResult)
    }


    val updateVideoShareNumResult = MutableLiveData<ResultState<Boolean>>()
    /**分享成功回调*/
    fun updateVideoShareNum(videoId: String) {
        request(updateVideoShareNumRequest(videoId), updateVideoShareNumResult)
    }


    val getVideoTopVoListResult = MutableLiveData<ResultState<ArrayList<VideoTopListBean>>>()
    /**视频顶部列表*/
    fun getVideoTopVoList(){
        request(videoTopVoListRequest(), getVideoTopVoListResult)
    }

    val getFeedTopListResult = MutableLiveData<ResultState<ArrayList<FeedTopListBean>>>()
    /**视频信息流顶部列表IDE*/
    fun getFeedTopList(){
        request(feedTopListRequest(), getFeedTopListResult)
    }

    val getFeedOptionsListResult = MutableLiveData<ResultState<ArrayList<FeedOptionsBean>>>()
    /**视频信息流下拉列表*/
    fun getFeedOptionsList(){
        request(feedOptionsListRequest(), getFeedOptionsListResult)
    }

    val videoFeedResult = MutableLiveData<ResultState<Boolean>>()
    /**视频信息流-IDE*/
    fun videoFeed(videoId: String, feedNum: String){
        request(videoFeedRequest(videoId, feedNum), videoFeedResult)
    }


    val videoLikeResult = MutableLiveData<ResultState<Boolean>>()
    /**视频点赞IDE*/
    fun videoLike(videoId: String){
        request(videoLikeRequest(videoId), videoLikeResult)
    }

    //获取详情
    val getVideoDetailsResult = MutableLiveData<ResultState<VideoInfo>>()
    /**获取视频详情IDE*/
    fun getVideoDetails(videoId: String){
        request(videoDetailsRequest(videoId), getVideoDetailsResult)
    }

    /**视频流Feed*/
    fun getVideoList(isRefresh: Boolean,pageSize: Int = 20){
        // Only a refresh resets paging to page 1; otherwise the stored page number is reused, and
        // it only advances after a successful response.
        getVideoListNo = if (isRefresh) 1 else getVideoListNo
        val params = HashMap<String, String>()
        params["pageNum"] = getVideoListNo.toString()
        params["pageSize"] = pageSize.toString()
        request(videoListRequest(params),
            {
                // Incremented before the state is built, so the next non-refresh call asks for the
                // following page. A failed request leaves the number unchanged, so a retry asks
                // for the same page again.
                getVideoListNo++
                val listDataUiState = ListDataUiState(
                    isSuccess = true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it.rows,
                    totals = it.total
                )
                getVideoListResult.value = listDataUiState
            },
            videoListError(isRefresh = isRefresh, this)
        )
    }

    //支付选择
    val getPayChannelResult = MutableLiveData<ResultState<PayChannelBean>>()
    /**获取支付渠道*/
    fun getPayChannel(){
        request(payChannelRequest(), getPayChannelResult)
    }


    //支付选择V2版
    val getPayChannelV2Result = MutableLiveData<ResultState<ArrayList<PayChannelListBean>>>()
    /**获取支付渠道-V2*/
    fun getPayChannelV2(){
        request(payChannelV2Request(), getPayChannelV2Result)
    }

    val getLabelClassListResult = MutableLiveData<ResultState<List<ClassLabelBean>>>()
    /**获取频道标签*/
    fun getLabelClassList(){
        request(labelClassListRequest(), getLabelClassListResult)
    }

    //获取解锁
    val unlockDramaResult = MutableLiveData<Boolean>()
    /**
     * Unlike the other calls, this posts only the raw success value. Errors go to
     * unlockDramaError, so unlockDramaResult is left unchanged on failure.
     */
    fun unlockDrama(map: HashMap<String, String>){
        request(unlockDramaRequest(map), onRequestSuccess = { unlockDramaResult.value = it }, onRequestError = unlockDramaError())
    }

    val getFrequencyResult = MutableLiveData<ResultState<Int>>()
    /**获取今日更新频次*/
    fun getFrequency(){
        request(frequencyRequest(), getFrequencyResult)
    }


    var todayUpdateListNo = 1
    var todayUpdateListResult = MutableLiveData<ListDataUiState<RadioDramaBean>>()

}
