package com.ixvolix.viewmodel.request

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.bean.UpdateDateListBean
import com.ixvolix.bean.WaQuPhbBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import org.json.JSONArray
import org.json.JSONObject

class RequestHomeModel : BaseViewModel() {

    /**
     * Each LiveData below is filled by the request helper with a ResultState holding either the
     * success data or the error.
     */
    val getDateListResult = MutableLiveData<ResultState<List<UpdateDateListBean>?>>()
    val startLotteryResult = MutableLiveData<ResultState<LotteryListBean?>>()
    val lotteryListResult = MutableLiveData<ResultState<ArrayList<LotteryListBean>?>>()
    val rankListResult = MutableLiveData<ResultState<List<WaQuPhbBean>?>>()
    /**
     * Next page number to fetch for the subscribe list; it starts at 1 and is reset on refresh.
     */
    var getSubscribeListtNo = 1
    var getSubscribeListResult = MutableLiveData<ListDataUiState<SubscribeListBean>>()
    val collectVideoResult = MutableLiveData<ResultState<Boolean?>>()
    val deleteSubscribeResult = MutableLiveData<ResultState<Boolean?>>()
    val getBuyPriceResult = MutableLiveData<ResultState<GetBuyPriceBean?>>()
    val querySubscribeResult = MutableLiveData<ResultState<SubscribeStateBean?>>()
    val saveOrCancelSubscribeResult = MutableLiveData<ResultState<SubscribeStateBean?>>()
    val getHomeMoreListResult = MutableLiveData<List<RadioDramaBean>>()
    val getNovelPhbListResult = MutableLiveData<List<BookListBean>>()


    //获取更新日期列表
    fun getDateList() {
        request({ Request.getDateList() }, getDateListResult)
    }

    //开始抽奖
    fun startLottery(orderId: String) {
        request({ Request.startLottery(orderId) }, startLotteryResult)
    }

    //获取幸运抽奖列表
    fun getLotteryList(s: String) {
        request({ Request.getLotteryList(s) }, lotteryListResult)
    }

    //获取排行榜列表
    fun rankList(i: Int = 0) {
        // i defaults to 0 and is passed through to the ranking request unchanged.
        request({ Request.getRankList(i) }, rankListResult)
    }

    //获取订阅列表
    fun getSubscribeList(isRefresh: Boolean, pageSize: Int = 20) {
        if (isRefresh) {
            // A refresh restarts paging at page 1; a load-more call keeps the current page number.
            getSubscribeListtNo = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = "$getSubscribeListtNo"
        map["pageSize"] = "$pageSize"
        request({ Request.getSubscribeList(map) }, {
            // The page number advances only after a successful load, so a failed request retries
            // the same page on the next call.
            getSubscribeListtNo++
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                totalCount = it.total,
                listData = it.rows
            )
            getSubscribeListResult.value = listDataUiState
        }, {
            // On failure no list data is set and the page number stays unchanged.
            val listDataUiState = ListDataUiState(
                isSuccess = false,
                isRefresh = isRefresh,
                errMessage = it.errorMsg,
                isEmpty = it.errorMsg.isEmpty(),
                hasMore = false,
                totalCount = 0,
            )
            getSubscribeListResult.value = listDataUiState
        })
    }


    //收藏视频
    fun collectVideo(videoId: String) {
        request({ Request.collectVideo(videoId) }, collectVideoResult)
    }

    //删除订阅
    fun deleteSubscribe(subscribeId: String) {
        request({ Request.deleteSubscribe(subscribeId) }, deleteSubscribeResult)
    }

    //获取购买价格
    fun getBuyPrice(dramaSeriesId: String) {
        request({ Request.getBuyPrice(dramaSeriesId) }, getBuyPriceResult)
    }

    //查询是否收藏
    fun querySubscribe(dramaId: String) {
        request({ Request.querySubscribe(dramaId) }, querySubscribeResult)
    }

    //收藏/取消 收藏
    fun saveOrCancelSubscribe(map: HashMap<String, String>) {
        request({ Request.saveOrCancelSubscribe(map) }, saveOrCancelSubscribeResult)
    }


    //加载更多页面内容
    fun getMoreList(context: Context, param: String, pageSize: Int = 0, pageNum: Int) {
        // Drops the first character of param, which is assumed to be a leading separator, so it
        // joins the base URL without doubling it; an empty param throws here.
        val substring = param.substring(1, param.length)
        val hostList = ObjectBox.getHostList()
        // The first stored host overrides the built-in base URL; with no stored hosts the default
        // is used.
        val api = if (hostList.isNotEmpty()) {
            hostList[0].httpBaseUrl
        } else HttpApiService.BASE_URL
        // The paging parameters are joined with "&", so param must already carry a "?" query part;
        // pageSize 0 is sent as is.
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
                override fun onSuccess(response: Response<String?>) {
                    val body = response.body()
                    val jsonObject = JSONObject(body)
                    // Only code 200 publishes a result; any other code, or a failed request,
                    // leaves the LiveData untouched, so observers get no error signal.
                    if (jsonObject.optInt("code") == 200) {
                        // data and rows are read as strings and parsed again, so a missing field
                        // becomes an empty string and the constructor throws.
                        val data = JSONObject(jsonObject.optString("data"))
                        val rows = JSONArray(data.optString("rows"))
                        // 使用 Gson 进行解析
                        val gson = Gson()
                        // The TypeToken subclass keeps the generic element type at runtime, so
                        // Gson builds RadioDramaBean objects rather than maps.
                        val listType = object : TypeToken<ArrayList<RadioDramaBean>>() {}.type
                        val rowsList =
                            gson.fromJson<ArrayList<RadioDramaBean>>(rows.toString(), listType)
                        // Setting value requires the main thread; the OkGo callback is expected to
                        // run there.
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
        // Only the part before the first "&" is kept, so any query parameters already in param are
        // dropped; the first character is then cut off (e.g. "/a/b?x=1&y=2" becomes "a/b?x=1").
        val split = param.split("&")
        val substring = split[0].substring(1, split[0].length)
        // pageSize 0 means the server default page size is used, so the pageSize parameter is left
        // out; labelIds is appended only when non-empty, and orderByColumn is always sent.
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
                            object : TypeToken<ArrayList<RadioDramaBean>>() {}.type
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
                            object : TypeToken<ArrayList<RadioDramaBean>>() {}.type
                        val rowsList =
                            gson.fromJson<ArrayList<RadioDramaBean>>(rows.toString(), listType)
                        // The comic ranking shares the LiveData with the home more list, so the
                        // observer cannot tell which call produced the result.
                        getHomeMoreListResult.value = rowsList
                    }
                }
            })
    }

    /**
     * 获取电子书排行榜
     */
    fun getNovelPhbList(context: Context, param: String, pageNum: Int) {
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
                            object : TypeToken<ArrayList<BookListBean>>() {}.type
                        val rowsList =
                            gson.fromJson<ArrayList<BookListBean>>(rows.toString(), listType)
                        // Book rankings are parsed as BookListBean and published on their own
                        // LiveData.
                        getNovelPhbListResult.value = rowsList
                    }
                }
            })
    }


}
