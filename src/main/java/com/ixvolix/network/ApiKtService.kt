/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method maps one relative path
 * and its parameters to a request and names the type the JSON body is decoded into: an ApiResponse
 * envelope everywhere except getBaseUrl, with ApiPagerResponse nested inside it for paged lists.
 * Every method except dramaSeriesDetail1 is a suspend function, so a call sends the request and
 * resumes with the decoded body, throwing for transport failures and non-2xx statuses. Parameters
 * travel in the URL query even on POST, as single @Query values or a whole HashMap through
 * @QueryMap, while ids fill @Path placeholders. getBaseUrl's relative URL "#" resolves to the base
 * URL itself, because the fragment is never sent.
 */
package com.ixvolix.network

import com.alivc.player.videolist.auivideolistcommon.bean.VideoInfo
import com.ixvolix.bean.AdNumBean
import com.ixvolix.bean.AddressBean
import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.ApiResponse
import com.ixvolix.bean.AppSplashConfigBean
import com.ixvolix.bean.ArticleBean
import com.ixvolix.bean.AvailableGoldBean
import com.ixvolix.bean.AvatarListBean
import com.ixvolix.bean.BambooInfoBean
import com.ixvolix.bean.BambooRecordBean
import com.ixvolix.bean.BankBean
import com.ixvolix.bean.BarrageBean
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CdnSelectList
import com.ixvolix.bean.CheckBookBean
import com.ixvolix.bean.CheckDramaBean
import com.ixvolix.bean.ClassLabelBean
import com.ixvolix.bean.CommissionListBean
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.DramaClassSub
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.bean.DramaPlaceOrderBean
import com.ixvolix.bean.DramaUpdatePlanListBean
import com.ixvolix.bean.EquityTextListBean
import com.ixvolix.bean.FeedOptionsBean
import com.ixvolix.bean.FeedTopListBean
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.bean.GetBitmapCodeBean
import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.bean.HomeBadgeBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.IntegralAmountBean
import com.ixvolix.bean.IntegralLogBean
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.bean.InviteExplainBean
import com.ixvolix.bean.InviteMemberBean
import com.ixvolix.bean.InviteRecordListBean
import com.ixvolix.bean.InviteRuleBean
import com.ixvolix.bean.InviteTopBean
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.bean.LotteryRecordBean
import com.ixvolix.bean.MineServerListBean
import com.ixvolix.bean.MsgClassListBean
import com.ixvolix.bean.MsgListBean
import com.ixvolix.bean.NewHomeComicListDataBean
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.bean.NewHomeNovelListDataBean
import com.ixvolix.bean.NoticeBean
import com.ixvolix.bean.NoticeTypeBean
import com.ixvolix.bean.NotificationBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.NovelClassBean
import com.ixvolix.bean.NovelCollectListBean
import com.ixvolix.bean.OrderBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.bean.PayConfigBean
import com.ixvolix.bean.PlayRecordBean
import com.ixvolix.bean.PosterImageBean
import com.ixvolix.bean.PreferentalPriceBean
import com.ixvolix.bean.PreferentialPriceBean
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.bean.ProblemFeedBackListBean
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.bean.ProductBannerBean
import com.ixvolix.bean.ProductOrderBean
import com.ixvolix.bean.PromotionChannelBean
import com.ixvolix.bean.PromotionClassBean
import com.ixvolix.bean.PromotionSourceBean
import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.bean.SignBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.bean.StateBean
import com.ixvolix.bean.StationMsgBean
import com.ixvolix.bean.SubscribeListBean
import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.bean.TokenBean
import com.ixvolix.bean.UpdateDateListBean
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.bean.UploadResultBean
import com.ixvolix.bean.UrlResponse
import com.ixvolix.bean.UserInfoBean
import com.ixvolix.bean.VersionBean
import com.ixvolix.bean.VideoListDataBean
import com.ixvolix.bean.VideoTopListBean
import com.ixvolix.bean.VipProductBean
import com.ixvolix.bean.VipRecordBean
import com.ixvolix.bean.VipTipsBean
import com.ixvolix.bean.VipTipsBean1
import com.ixvolix.bean.VipTipsBean2
import com.ixvolix.bean.WaQuPhbBean
import com.ixvolix.bean.WithdrawRecordBean

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit.create turns these declarations into an implementation, so only the annotations decide
 * the HTTP method, the path and where each value goes; Kotlin parameter names never reach the
 * request. Several paths are declared twice with different result types: api/package/query,
 * api/register, api/email/captchaEmail, api/member/checkCaptchaCode, api/stationMsg/list and
 * api/problemFeedback/list. The same server response is decoded into whichever bean the chosen
 * method names.
 */
interface ApiKtService {


    /**
     * A constant in an interface companion is reachable as ApiKtService.SERVER_URL without any
     * instance of the service.
     */
    companion object {
        /**
         * Ends with a slash, which Retrofit requires of a base URL. Relative paths such as
         * api/video/list then resolve under its full path, whereas a path starting with a slash
         * would replace that path.
         */
        const val SERVER_URL = "https://www.appserver.example/prod-api/"
    }

    //获取基础地址列表
    @GET("#")
    suspend fun getBaseUrl(): UrlResponse<ArrayList<String>>

    /**
     * Unlike most paths here it has no api/ prefix, so it resolves directly under the base URL. It
     * takes no parameters.
     */
    @GET("captchaImage")
    suspend fun getBitmapCode(): ApiResponse<GetBitmapCodeBean>

    /**
     * The configKey=wxpay_channel query is fixed inside the annotation, so it goes out on every
     * call. The same queryConfig endpoint backs getImg and all the fixed-key readers below, each
     * handing back the raw config value as the envelope's String data.
     */
    @GET("api/config/queryConfig?configKey=wxpay_channel")
    suspend fun getWxPayConfig(): ApiResponse<String>


    @GET("api/sendSmsCode")
    suspend fun requestVerifyCode(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * A GET, so whatever the map holds ends up in the request URL rather than in a body. The
     * TokenBean comes back in the same envelope type that register and the other login methods
     * use.
     */
    @GET("api/smsLogin")
    suspend fun requestSmsLogin(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>

    @POST("api/register")
    suspend fun register(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>


    //邮箱相关===================================================================
    @GET("api/email/captchaEmail")
    suspend fun sendEmailCode(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * The result is only a Boolean inside the envelope. A false value with a 2xx status does not
     * throw, so callers have to read the data to learn the outcome.
     */
    @POST("api/email/bind")
    suspend fun bindEmail(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    @GET("api/emailLogin")
    suspend fun emailLogin(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>

    /**
     * Produces the same request line as register: same path, same method and same result type.
     * Only the map the caller builds can make the two requests differ.
     */
    @POST("api/register")
    suspend fun emailRegister(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>

    /**
     * Like smsLogin and emailLogin this is a GET, so every entry of the map, whatever it contains,
     * is written into the query string.
     */
    @GET("api/passwordLogin")
    suspend fun passwordLogin(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>

    /**
     * A POST returning only a Boolean. Success or refusal shows up in the data value, not as an
     * exception, unless the HTTP status is non-2xx.
     */
    @POST("api/member/loginPasswordSet")
    suspend fun loginPasswordSet(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Binds exactly two named query parameters. checkCaptcha further down hits the same path with
     * a free-form map, so the two produce identical requests only when that map holds exactly the
     * keys captchaCode and account.
     */
    @GET("api/member/checkCaptchaCode")
    suspend fun checkCaptchaCode(
        @Query("captchaCode") captchaCode: String,
        @Query("account") account: String
    ): ApiResponse<Boolean>


    //oss文件上传===================================================================
    @Multipart
    @POST("api/oss/upload")
    suspend fun upload(
        @Part img: MultipartBody.Part
    ): ApiResponse<UploadResultBean>


    //补丁包===================================================================
    @GET("api/package/query")
    suspend fun queryUpdate(): ApiResponse<ArrayList<UpdateInfoBean>>

    /**
     * Requests the same api/package/query path as queryUpdate, but decodes the list as VersionBean
     * instead of UpdateInfoBean. Which fields the caller gets therefore depends on the method
     * chosen.
     */
    @GET("api/package/query")
    suspend fun appVersion(): ApiResponse<List<VersionBean>>


    //用户信息相关===================================================================
    @GET("api/member/getMemberInfo")
    suspend fun requestUserInfo(): ApiResponse<UserInfoBean>

    @GET("api/member/getMemberInfoById/{memberId}")
    suspend fun requestUserInfo1(@Path("memberId") memberId: String): ApiResponse<UserInfoBean>

    /**
     * Obtains a TokenBean from whatever keys the map carries, in the query string of a GET.
     */
    @GET("api/getToken")
    suspend fun getToken(@QueryMap map: HashMap<String, String>): ApiResponse<TokenBean>

    @GET("api/getTokenByQqOpenid")
    suspend fun getTokenByQqOpenid(
        @Query("openid") openid: String,
    ): ApiResponse<TokenBean>

    /**
     * Same shape as getTokenByQqOpenid, but on a separate path, so the server tells the two openid
     * sources apart by path alone.
     */
    @GET("api/getTokenByWxOpenid")
    suspend fun getTokenByWxOpenid(
        @Query("openid") openid: String,
    ): ApiResponse<TokenBean>

    /**
     * Declares no parameters, so the request carries only what the underlying OkHttp client adds
     * to every call.
     */
    @GET("api/refreshToken")
    suspend fun refreshToken(): ApiResponse<TokenBean>

    /**
     * The data is typed Any, so no bean is bound. Only the HTTP status and the envelope fields are
     * meaningful to the caller.
     */
    @POST("api/action/add")
    suspend fun addAction(@Query("action") action: String): ApiResponse<Any>


    //视界相关===================================================================
    //视频列表
    @GET("api/video/list")
    suspend fun getVideoList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<VideoListDataBean>>>

    /**
     * A parameterless list returned whole, without the ApiPagerResponse wrapper that getVideoList
     * uses.
     */
    @GET("api/video/feedOptions")
    suspend fun getFeedOptionsList(): ApiResponse<ArrayList<FeedOptionsBean>>

    /**
     * Also unpaged. The full top list arrives in one response as an ArrayList inside the envelope.
     */
    @GET("api/video/feedTop")
    suspend fun getFeedTopList(): ApiResponse<ArrayList<FeedTopListBean>>

    /**
     * Decodes into VideoTopListBean. Like the two feed lists above, it is not paged, so there is
     * no page state to carry between calls.
     */
    @GET("api/video/videoTopVo")
    suspend fun getVideoTopVoList(): ApiResponse<ArrayList<VideoTopListBean>>

    //获取视频详情
    @GET("api/video/detail/{videoId}")
    suspend fun getVideoDetails(@Path("videoId") videoId: String): ApiResponse<VideoInfo>

    //视频收藏
    @POST("api/video/collection")
    suspend fun collectVideo(@Query("videoId") videoId: String): ApiResponse<Boolean>

    //视频点赞
    @POST("api/video/like")
    suspend fun videoLike(@Query("videoId") videoId: String): ApiResponse<Boolean>

    /**
     * feedNum is declared as String, so any count must be formatted by the caller. For example,
     * videoId "7" with feedNum "5" goes out as ?videoId=7&feedNum=5 on a POST with an empty body.
     */
    @POST("api/video/feed")
    suspend fun videoFeed(
        @Query("videoId") videoId: String,
        @Query("feedNum") feedNum: String
    ): ApiResponse<Boolean>

    /**
     * The only input is the videoId query value. The server's answer is reduced to a Boolean in
     * the envelope.
     */
    @POST("api/video/updateShareNum")
    suspend fun updateVideoShareNum(@Query("videoId") videoId: String): ApiResponse<Boolean>

    //添加播放记录
    @POST("api/playRecord/add")
    suspend fun addPlayRecord(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //播放列表
    @POST("api/playList/add")
    suspend fun addPlayList(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Returns the whole play list as a List of RadioDramaSeriesBean. Nothing is paged, so one call
     * yields every entry the server returns.
     */
    @GET("api/playList/query")
    suspend fun getPlayList(): ApiResponse<List<RadioDramaSeriesBean>>

    /**
     * Removes entries identified by the map's keys. Unlike clearPlayList it needs parameters, and
     * the map decides which entries are named.
     */
    @POST("api/playList/delete")
    suspend fun deletePlayListForId(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Sends no id at all, unlike deletePlayListForId. The request is just the path with an empty
     * POST body.
     */
    @POST("api/playList/clearAll")
    suspend fun clearPlayList(): ApiResponse<Boolean>


    //短剧相关===================================================================

    @GET("api/cdn/selectList")
    suspend fun getCdnList(): ApiResponse<List<CdnSelectList>>

    /**
     * Sends the chosen line as lineId. The result is untyped Any, so only whether the call
     * succeeded is usable.
     */
    @POST("api/cdn/switchCdn")
    suspend fun switchCdn(@Query("lineId") lineId: String): ApiResponse<Any>

    //通用配置==========
    @GET("api/config/appConfig")
    suspend fun getAppSplashConfig(): ApiResponse<AppSplashConfigBean>

    /**
     * The same queryConfig endpoint as the fixed-key readers, but with no key in the annotation,
     * so the map supplies it. For example, a map holding configKey to social_welfare_center_img1
     * produces the same request as queryWelfareImg1.
     */
    @GET("api/config/queryConfig")
    suspend fun getImg(@QueryMap map: HashMap<String, String>): ApiResponse<String>

    /**
     * The gold number comes back as a String, so using it as a number needs a parse that fails on
     * non-numeric text.
     */
    @GET("api/config/queryConfig?configKey=profile_gold_num")
    suspend fun queryProfileGoldNum(): ApiResponse<String>

    /**
     * Each of these fixed-key readers differs from the others only in the configKey value baked
     * into its path.
     */
    @GET("api/config/queryConfig?configKey=customer_qq")
    suspend fun queryConfigQQ(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=customer_email")
    suspend fun queryConfigEmail(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=qq_group_qr_code")
    suspend fun queryConfigQQEwm(): ApiResponse<String>

    /**
     * The value is whatever text the server stores under we_chart, unparsed.
     */
    @GET("api/config/queryConfig?configKey=we_chart")
    suspend fun queryConfigWx(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=fuzhu_service_qr_code")
    suspend fun queryConfigWxEwm(): ApiResponse<String>

    /**
     * Returns the WebSocket address as plain config text. No connection is opened by this method.
     */
    @GET("api/config/queryConfig?configKey=ws_url")
    suspend fun queryWebsocketUrl(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=social_welfare_center_img1")
    suspend fun queryWelfareImg1(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=social_welfare_center_img2")
    suspend fun queryWelfareImg2(): ApiResponse<String>

    /**
     * Rule text as a raw String. getInviteRule further down returns structured InviteRuleBean
     * entries from a different path.
     */
    @GET("api/config/queryConfig?configKey=invite_rule_text")
    suspend fun getInviteRuleConfig(): ApiResponse<String>

    /**
     * Returns the invite address as text. getInviteUserConfig and getInviteRuleConfig differ only
     * in their configKey.
     */
    @GET("api/config/queryConfig?configKey=invite_url")
    suspend fun getInviteUserConfig(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=newcomer_learn_url")
    suspend fun queryNewComerLearnUrl(): ApiResponse<String>

    @GET("api/config/queryConfig?configKey=find_url")
    suspend fun queryFindUrl(): ApiResponse<String>

    /**
     * The switch arrives as a String, not a Boolean, so callers must interpret its text
     * themselves.
     */
    @GET("api/config/queryConfig?configKey=xiaolunbo_switch")
    suspend fun xiaolunboSwitch(): ApiResponse<String>

    /**
     * The minimum is returned as text. Comparing an amount against it needs a numeric parse that
     * can fail.
     */
    @GET("api/config/queryConfig?configKey=minimum_withdrawal_limit")
    suspend fun queryWithdrawalLimit(): ApiResponse<String>


    //短剧类型==========
    @GET("api/class/queryList")
    suspend fun getDramaClassList(@Query("type") type: Int): ApiResponse<ArrayList<DramaClass>>

    //返回层级子类型标签
    @GET("api/class/queryHostClassData")
    suspend fun queryHostClassData(
    ): ApiResponse<ArrayList<DramaClass>>

    /**
     * Takes no type argument, unlike getDramaClassList, and decodes DramaClassSub instead of
     * DramaClass.
     */
    @GET("api/class/v2/queryList")
    suspend fun getV2DramaClassList(): ApiResponse<ArrayList<DramaClassSub>>

    /**
     * The states come back as StateBean, the same type the collect and like queries further down
     * return.
     */
    @GET("api/class/stateList")
    suspend fun getDramaStateList(): ApiResponse<ArrayList<StateBean>>

    /**
     * Returns List rather than ArrayList, in one unpaged response.
     */
    @GET("api/drama/getLabelClassList")
    suspend fun getLabelClassList(): ApiResponse<List<ClassLabelBean>>

    @GET("api/date/dateList")
    suspend fun getDateList(): ApiResponse<List<UpdateDateListBean>>

    /**
     * The flag is an Int in the envelope. Its meaning is not interpreted here.
     */
    @GET("api/drama/getDramaUpFlag")
    suspend fun getDramaUpFlag(): ApiResponse<Int>

    /**
     * The Int type is converted with toString, so type 2 is sent as ?type=2.
     */
    @GET("api/rank/list")
    suspend fun rankList(@Query("type") type: Int): ApiResponse<List<WaQuPhbBean>>

    /**
     * Paged: the envelope's data is an ApiPagerResponse whose own payload is the list, so items
     * sit two levels down. Page selection is whatever keys the map carries.
     */
    @GET("api/drama/recommendList")
    suspend fun dramaRecommendList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>>

    @GET("api/drama/todayUpdateList")
    suspend fun todayUpdateList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>>

    @GET("api/drama/currentHotList")
    suspend fun currentHotList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>>

    @GET("api/drama/hotList")
    suspend fun dramaHotList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>>

    /**
     * Shares its exact response type with the four drama lists above, so one pager-handling path
     * on the caller's side can consume any of them.
     */
    @GET("api/drama/dramaList")
    suspend fun dramaAllList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaBean>>>

    @GET("api/drama/labelList")
    suspend fun dramaLabelList(): ApiResponse<ArrayList<DramaLabelBean>>

    @GET("api/drama/subjectList")
    suspend fun dramaSubjectList(): ApiResponse<ArrayList<RadioSubjectBean>>

    @GET("api/drama/subjectListData")
    suspend fun subjectListData(): ApiResponse<ArrayList<RadioSubjectListBean>>

    /**
     * The dramaId fills {dramaId} after percent-encoding. Decodes a single RadioDramaBean.
     */
    @GET("api/drama/dramaDetail/{dramaId}")
    suspend fun dramaDetail(@Path("dramaId") dramaId: String): ApiResponse<RadioDramaBean>

    /**
     * The suspend form of the series lookup, returning the decoded envelope directly.
     */
    @GET("api/drama/dramaSeriesDetail/{dramaSeriesId}")
    suspend fun dramaSeriesDetail(@Path("dramaSeriesId") dramaSeriesId: String): ApiResponse<RadioDramaSeriesBean>

    /**
     * The only non-suspend method here. It returns a Call that sends nothing until execute or
     * enqueue, and a Call can run only once, so a retry needs clone(). It targets the same path as
     * dramaSeriesDetail and can be used from code that cannot suspend.
     */
    @GET("api/drama/dramaSeriesDetail/{dramaSeriesId}")
    fun dramaSeriesDetail1(@Path("dramaSeriesId") dramaSeriesId: String): retrofit2.Call<ApiResponse<RadioDramaSeriesBean>>

    /**
     * Reads the price for a series id in the path. getBuyBookPrice decodes into the same
     * GetBuyPriceBean.
     */
    @GET("api/drama/getPrice/{dramaSeriesId}")
    suspend fun getBuyPrice(@Path("dramaSeriesId") dramaSeriesId: String): ApiResponse<GetBuyPriceBean>

    /**
     * Places an order through query parameters on a POST and returns a DramaPlaceOrderBean, the
     * type bookPlaceOrder also returns.
     */
    @POST("api/drama/placeOrder")
    suspend fun dramaPlaceOrder(@QueryMap map: HashMap<String, String>): ApiResponse<DramaPlaceOrderBean>

    /**
     * Paged list of PurchasedDramaBean. buyComicsList below shares this exact response type.
     */
    @GET("api/drama/buyDramaList")
    suspend fun purchasedDramaListV2(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<PurchasedDramaBean>>>

    /**
     * Same response type as purchasedDramaListV2, but on a separate path under api/drama.
     */
    @GET("api/drama/buyComicsList")
    suspend fun buyComicsList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<PurchasedDramaBean>>>

    @GET("api/drama/generatePosterImage/{dramaId}")
    suspend fun generatePosterImage(@Path("dramaId") dramaId: String): ApiResponse<PosterImageBean>

    /**
     * Sits under api/give together with getFrequency, and reports the unlock result only as a
     * Boolean.
     */
    @POST("api/give/unlock")
    suspend fun unlockDrama(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Returns a bare Int in the envelope. No parameters are sent.
     */
    @GET("api/give/getFrequency")
    suspend fun getFrequency(): ApiResponse<Int>

    //短剧评论
    @GET("api/drama/dramaCommentList")
    suspend fun dramaCommentList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<DramaCommentBean>>>

    /**
     * A single comment by path id, decoded into the same DramaCommentBean that the paged list
     * above holds.
     */
    @GET("api/drama/dramaCommentDetail/{commentId}")
    suspend fun dramaCommentDetail(@Path("commentId") commentId: String): ApiResponse<DramaCommentBean>

    /**
     * Returns a DramaCommentBean rather than a Boolean, so the caller receives a comment object
     * from the server.
     */
    @POST("api/drama/addComment")
    suspend fun addComment(@QueryMap map: HashMap<String, String>): ApiResponse<DramaCommentBean>

    /**
     * Same result type as addComment. Which comment is answered comes from the map's keys.
     */
    @POST("api/drama/replyComment")
    suspend fun replyComment(@QueryMap map: HashMap<String, String>): ApiResponse<DramaCommentBean>

    /**
     * A POST whose only input is the path id, so Retrofit sends an empty body.
     */
    @POST("api/drama/deleteComment/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String): ApiResponse<Boolean>

    /**
     * The envelope carries an Int, not a Boolean, as saveOrCancelLikeDrama does too.
     */
    @POST("api/drama/commentLike")
    suspend fun commentLike(@QueryMap map: HashMap<String, String>): ApiResponse<Int>

    //弹幕
    @GET("api/bulletScreen/get/{dramaSeriesId}")
    suspend fun getBarrageList(@Path("dramaSeriesId") dramaSeriesId: String): ApiResponse<List<BarrageBean>>

    /**
     * Sends a bullet-screen entry built from the map. getBarrageList above reads entries by series
     * id.
     */
    @POST("api/bulletScreen/send")
    suspend fun sendBarrage(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //收藏与点赞
    @GET("api/collect/myList")
    suspend fun collectDramaList(): ApiResponse<ArrayList<RadioDramaBean>>

    /**
     * Paged and decoded as RadioDramaSeriesBean, whereas collectDramaList above returns an unpaged
     * list of RadioDramaBean.
     */
    @GET("api/collect/pageList")
    suspend fun collectDramaListV2(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<RadioDramaSeriesBean>>>

    /**
     * Returns a StateBean for one drama id.
     */
    @GET("api/collect/query/{dramaId}")
    suspend fun collectQuery(@Path("dramaId") dramaId: String): ApiResponse<StateBean>

    @GET("api/collect/querySubject/{subjectId}")
    suspend fun collectQuerySubject(@Path("subjectId") dramaId: String): ApiResponse<StateBean>

    /**
     * An unpaged list of subjects, with the same element type as dramaSubjectList.
     */
    @GET("api/collect/mySubjectList")
    suspend fun collectSubjectList(): ApiResponse<ArrayList<RadioSubjectBean>>

    /**
     * One call serves both saving and cancelling. Which one happens is decided by the map's
     * contents and the server, and the resulting StateBean is returned.
     */
    @POST("api/collect/saveOrCancel")
    suspend fun saveOrCancelCollect(@QueryMap map: HashMap<String, String>): ApiResponse<StateBean>

    /**
     * The subject counterpart of saveOrCancelCollect, with the same result type.
     */
    @POST("api/collect/subjectSaveOrCancel")
    suspend fun saveOrCancelSubjectCollect(@QueryMap map: HashMap<String, String>): ApiResponse<StateBean>

    /**
     * Uses the api/drama/query path, not api/collect/query, although the result type is also
     * StateBean.
     */
    @GET("api/drama/query/{dramaId}")
    suspend fun collectLikes(@Path("dramaId") dramaId: String): ApiResponse<StateBean>

    /**
     * The toggle result is an Int, unlike the StateBean the collect toggles return.
     */
    @POST("api/drama/likeDrama")
    suspend fun saveOrCancelLikeDrama(@QueryMap map: HashMap<String, String>): ApiResponse<Int>

    //订阅
    @GET("api/subscribe/list")
    suspend fun getSubscribeList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<SubscribeListBean>>>

    /**
     * Subscription state for one drama id, decoded into SubscribeStateBean.
     */
    @GET("api/subscribe/query/{dramaId}")
    suspend fun querySubscribe(@Path("dramaId") dramaId: String): ApiResponse<SubscribeStateBean>

    /**
     * Uses the same result type as querySubscribe, so the caller receives a state after toggling.
     */
    @POST("api/subscribe/saveOrCancel")
    suspend fun saveOrCancelSubscribe(@QueryMap map: HashMap<String, String>): ApiResponse<SubscribeStateBean>

    /**
     * Deletes by path id with an empty POST body.
     */
    @POST("api/subscribe/delete/{subscribeId}")
    suspend fun deleteSubscribe(@Path("subscribeId") subscribeId: String): ApiResponse<Boolean>

    //更新计划
    @GET("api/dramaUpdatePlan/list")
    suspend fun getDramaUpdatePlanList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<DramaUpdatePlanListBean>>>

    /**
     * A single planId query value on a POST. The result is a Boolean.
     */
    @POST("api/dramaUpdatePlan/like")
    suspend fun dramaUpdatePlanLike(@Query("planId") planId: String): ApiResponse<Boolean>

    //专题
    @GET("api/memberSubject/getList")
    suspend fun memberSubjectList(@QueryMap map: HashMap<String, String>): ApiResponse<ArrayList<RadioSubjectBean>>

    /**
     * Same parameters style and result type as memberSubjectList, but on the v2 path.
     */
    @GET("api/memberSubject/v2/getList")
    suspend fun memberSubjectV2List(@QueryMap map: HashMap<String, String>): ApiResponse<ArrayList<RadioSubjectBean>>

    /**
     * The subject id fills the path. The result is a single RadioSubjectBean.
     */
    @GET("api/memberSubject/getDetail/{subjectId}")
    suspend fun memberSubjectDetail(@Path("subjectId") subjectId: String): ApiResponse<RadioSubjectBean>

    /**
     * Sends click-count data through the map and returns only a Boolean.
     */
    @POST("api/memberSubject/addClickNum")
    suspend fun memberSubjectAddClickNum(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>


    /**
     * A GET with no parameters that reports its outcome as a Boolean in the envelope.
     */
    @GET("api/member/addDuration")
    suspend fun addDuration(): ApiResponse<Boolean>

    //检查当前用户信息
    @GET("api/member/checkMemberInfo")
    suspend fun checkMemberInfo(): ApiResponse<Boolean>

    //获取免广所需时长
    @GET("api/member/freeDuration")
    suspend fun freeDuration(): ApiResponse<FreeDurationBean>

    //返回今日可观看广告的数量信息
    @GET("api/member/todayViewAdNum")
    suspend fun todayViewAdNum(): ApiResponse<AdNumBean>

    //查看观看记录
    @GET("api/playRecord/pageQuery")
    suspend fun playRecordQuery(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<PlayRecordBean>>>

    //查看观看记录
    @GET("api/playRecord/v3/pageQuery")
    suspend fun playRecordQueryV3(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<PlayRecordBean>>>

    //修改头像
    @POST("api/member/editAvatar")
    suspend fun editAvatar(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //修改用户名
    @POST("api/member/editUsername")
    suspend fun editUsername(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //查询角标
    @GET("api/problemFeedback/badge")
    suspend fun getHomeBadge(): ApiResponse<HomeBadgeBean>

    //清空所有播放记录
    @POST("api/playRecord/clearAll")
    suspend fun playRecordAllDel(): ApiResponse<Boolean>

    //删除指定播放记录
    @POST("api/playRecord/delete")
    suspend fun playRecordDel(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //校验短剧是否存在
    @GET("api/problemFeedback/checkDrama")
    suspend fun checkDrama(@Query("dramaName") dramaName: String): ApiResponse<CheckDramaBean>

    //查询有效期
    @GET("api/member/checkValidTime")
    suspend fun checkValidTime(): ApiResponse<VipTipsBean>

    //校验验证码
    @GET("api/member/checkCaptchaCode")
    suspend fun checkCaptcha(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //发送邮箱验证码
    @GET("api/email/captchaEmail")
    suspend fun captchaEmail(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //获取头像
    @GET("api/member/getAvatarList")
    suspend fun getAvatarList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<AvatarListBean>>>

    //支付订单状态列表
    @GET("api/product/payOrderList")
    suspend fun payOrderList(): ApiResponse<ArrayList<VipRecordBean>>


    /**
     * A bare Int config value with no parameters.
     */
    @GET("api/config/inviteMemberDuration")
    suspend fun inviteMemberDuration(): ApiResponse<Int>

    /**
     * Same shape as inviteMemberDuration, on its own path.
     */
    @GET("api/config/beInvitedMemberDuration")
    suspend fun beInvitedMemberDuration(): ApiResponse<Int>


    //获取邀请好友数据
    @GET("api/member/getInviteData")
    suspend fun requestInviteMember(): ApiResponse<ArrayList<InviteMemberBean>>

    //获取邀请好友信息
    @GET("api/member/getInviteRule")
    suspend fun getInviteRule(): ApiResponse<ArrayList<InviteRuleBean>>

    //邀请榜单
    @GET("api/member/getInviteTop")
    suspend fun getInviteTop(): ApiResponse<ArrayList<InviteTopBean>>

    //获取分享图片
    @GET("api/member/getInviteImgList")
    suspend fun requestInviteImage(): ApiResponse<ArrayList<String>>

    /**
     * Fetches the explanation as InviteExplainBean from the api/promotion prefix, not from
     * api/config.
     */
    @GET("api/promotion/getExplain")
    suspend fun getExplain(): ApiResponse<InviteExplainBean>

    //赠送会员
    @GET("api/giveVip/query")
    suspend fun giveVipNum(): ApiResponse<Int>

    /**
     * Paged invite records. Page selection comes from the map.
     */
    @GET("api/giveVip/list")
    suspend fun getInviteRecordList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<InviteRecordListBean>>>

    /**
     * Map-driven receive with an untyped Any result. fastReceive below takes no parameters.
     */
    @POST("api/giveVip/receive")
    suspend fun receiveInvite(@QueryMap map: HashMap<String, String>): ApiResponse<Any>

    /**
     * Sends nothing but the path on a POST. Only whether the call succeeds matters, since the data
     * is Any.
     */
    @POST("api/giveVip/fastReceive")
    suspend fun fastReceive(): ApiResponse<Any>


    //推广==============================================================
    @GET("api/popularize/accountTypeList")
    suspend fun getAccountTypeList(): ApiResponse<List<PromotionClassBean>>

    /**
     * channelCode is a single query value. An empty string still produces channelCode= in the URL.
     */
    @GET("api/popularize/accountList")
    suspend fun getAccountList(@Query("channelCode") channelCode: String): ApiResponse<List<PromotionChannelBean>>

    /**
     * Adds an account from the map's fields and reports a Boolean.
     */
    @POST("api/popularize/addAccount")
    suspend fun addChannelAccount(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Paged list of PromotionSourceBean.
     */
    @GET("api/popularize/videoList")
    suspend fun getPromotionVideoList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<PromotionSourceBean>>>

    /**
     * The id is a Long converted with toString, so 42L is sent as ?id=42.
     */
    @POST("api/popularize/updateVideo")
    suspend fun updateVideo(@Query("id") id: Long): ApiResponse<Boolean>

    /**
     * Returns an AvailableGoldBean with no parameters.
     */
    @GET("api/popularize/getAvailableGold")
    suspend fun getAvailableGoldNum(): ApiResponse<AvailableGoldBean>

    /**
     * A separate path from receiveGold under api/member, though both POST without parameters and
     * return Boolean.
     */
    @POST("api/popularize/receiveGold")
    suspend fun promotionReceiveGold(): ApiResponse<Boolean>


    //佣金==============================================================
    @GET("api/commission/list")
    suspend fun commissionList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<CommissionListBean>>>

    /**
     * The exchange amounts travel in the query of a POST. The outcome is only a Boolean.
     */
    @POST("api/commission/commissionExchangeBambooBean")
    suspend fun commissionExchangeBambooBean(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * An unpaged bank list.
     */
    @GET("api/commission/bankList")
    suspend fun bankList(): ApiResponse<ArrayList<BankBean>>

    /**
     * Withdrawal fields go in the query string, and the result is just a Boolean.
     */
    @POST("api/commission/withdrawMoney")
    suspend fun withdrawMoney(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Withdraw records come back unpaged, unlike the paged commissionList.
     */
    @GET("api/commission/memberWithdrawList")
    suspend fun memberWithdrawList(): ApiResponse<ArrayList<WithdrawRecordBean>>


    //支付配置=======================================================

    //支付渠道配置加载
    @GET("api/config/getPayChannel")
    suspend fun getPayChannel(): ApiResponse<PayChannelBean>

    //支付渠道配置加载
    @GET("api/config/getPayChannel/v2")
    suspend fun getPayChannelV2(): ApiResponse<ArrayList<PayChannelListBean>>

    //查询支付配置
    @GET("api/payConfig/query")
    suspend fun payConfig(): ApiResponse<PayConfigBean>

    //生成支付二维码
    @GET("api/product/generateCode")
    suspend fun generateCode(@QueryMap map: HashMap<String, String>): ApiResponse<OrderBean>

    /**
     * Reads an order with POST, not GET, and an empty body. generateCode and placeOrder return the
     * same OrderBean type.
     */
    @POST("api/product/detail/{orderId}")
    suspend fun orderDetail(@Path("orderId") orderId: String): ApiResponse<OrderBean>


    //会员分类==============================================================
    //会员产品列表
    @GET("api/product/list")
    suspend fun productList(@QueryMap map: HashMap<String, String>): ApiResponse<ArrayList<VipProductBean>>

    //会员下单
    @POST("api/product/placeOrder")
    suspend fun placeOrder(@QueryMap map: HashMap<String, String>): ApiResponse<OrderBean>

    //查询会员产品优惠价
    @GET("api/product/preferentialPrice/{productId}")
    suspend fun preferentialPrice(@Path("productId") orderId: String): ApiResponse<PreferentialPriceBean>

    /**
     * Prices from the map's keys instead of a single productId in the path, but decodes into the
     * same PreferentialPriceBean as preferentialPrice.
     */
    @GET("api/product/computePrice")
    suspend fun preferentialPriceV2(@QueryMap map: HashMap<String, String>): ApiResponse<PreferentialPriceBean>

    //获取最高会员折扣
    @GET("api/product/highestPreferentialPrice")
    suspend fun getHighestPreferentialPrice(): ApiResponse<PreferentalPriceBean>


    /**
     * Decodes VipTipsBean1, the same type getBroadcast returns from a different path.
     */
    @GET("api/product/memberEquity")
    suspend fun memberEquity(): ApiResponse<VipTipsBean1>

    //查询会员特权
    @GET("api/product/getMemberEquity")
    suspend fun getMemberEquity(): ApiResponse<VipTipsBean2>

    //会员图文信息
    @GET("api/product/textList")
    suspend fun getMemberTextList(): ApiResponse<List<EquityTextListBean>>

    //查询系统动态广播
    @GET("api/product/getBroadcast")
    suspend fun getBroadcast(): ApiResponse<VipTipsBean1>


    //优惠券==============================================================
    @GET("api/coupon/list")
    suspend fun couponLogList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<CouponBean>>>

    /**
     * Returns one CouponBean rather than a list. The selection criteria are the map's entries.
     */
    @GET("api/coupon/select")
    suspend fun couponSelect(@QueryMap map: HashMap<String, String>): ApiResponse<CouponBean>


    //竹豆==============================================================
    @GET("api/bambooBeanLog/selectList")
    suspend fun bambooList(): ApiResponse<ArrayList<BambooInfoBean>>

    /**
     * Paged bamboo log. bambooList above returns an unpaged list of a different bean.
     */
    @GET("api/bambooBeanLog/list")
    suspend fun bambooBeanLogList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<BambooRecordBean>>>

    /**
     * Rule text arrives as a raw String.
     */
    @GET("api/bambooBeanLog/rule")
    suspend fun bambooBeanLogRule(): ApiResponse<String>

    /**
     * Also a raw String, from its own notice path.
     */
    @GET("api/bambooBeanLog/notice")
    suspend fun bambooNotice(): ApiResponse<String>

    /**
     * Returns the same OrderBean type as the member placeOrder and generateCode.
     */
    @POST("api/bambooBeanLog/placeOrder")
    suspend fun placeOrderBamboo(@QueryMap map: HashMap<String, String>): ApiResponse<OrderBean>

    /**
     * Looks up the order with GET, whereas orderDetail uses POST for the same result type.
     */
    @GET("api/bambooBeanLog/queryOrder/{orderId}")
    suspend fun bambooOrderDetail(@Path("orderId") orderId: String): ApiResponse<OrderBean>

    /**
     * Paged VipRecordBean records, the same element type that payOrderList returns unpaged.
     */
    @GET("api/bambooBeanLog/orderList")
    suspend fun payBambooOrderList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<VipRecordBean>>>


    //积分==============================================================
    @GET("api/integralLog/queryIntegralAmount")
    suspend fun queryIntegralAmount(): ApiResponse<IntegralAmountBean>

    /**
     * Paged integral log.
     */
    @GET("api/integralLog/list")
    suspend fun integralLogList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<IntegralLogBean>>>

    /**
     * Rule text from a path named notice, returned as a String.
     */
    @GET("api/integralLog/notice")
    suspend fun integralLogRule(): ApiResponse<String>

    /**
     * An exchange through query parameters, with a Boolean result.
     */
    @POST("api/integralLog/exchange")
    suspend fun integralExchange(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Unpaged banner list of ProductBannerBean.
     */
    @GET("api/integral/bannerList")
    suspend fun integralBannerList(): ApiResponse<ArrayList<ProductBannerBean>>

    /**
     * A paged product list. productDetail below returns a single IntegralProductBean.
     */
    @GET("api/integral/productList")
    suspend fun integralProductList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<IntegralProductBean>>>

    /**
     * Product id in the path, percent-encoded.
     */
    @GET("api/integral/productDetail/{productId}")
    suspend fun productDetail(@Path("productId") productId: String): ApiResponse<IntegralProductBean>

    /**
     * Unlike the other placeOrder methods it returns only a Boolean, not an order object.
     */
    @POST("api/integral/placeOrder")
    suspend fun integralPlaceOrder(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Paged order list of ProductOrderBean.
     */
    @GET("api/integral/queryOrderList")
    suspend fun queryOrderList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<ProductOrderBean>>>

    /**
     * A single order by path id, with the same bean as the list entries.
     */
    @GET("api/integral/queryOrderDetail/{orderId}")
    suspend fun queryOrderDetail(@Path("orderId") orderId: String): ApiResponse<ProductOrderBean>

    //收货地址
    @GET("api/integral/addrList")
    suspend fun addressList(): ApiResponse<ArrayList<AddressBean>>

    /**
     * An address by path id, decoded into the same AddressBean that addressList holds.
     */
    @GET("api/integral/addrDetail/{addrId}")
    suspend fun addressDetail(@Path("addrId") addrId: String): ApiResponse<AddressBean>

    /**
     * Address fields go in the query of a POST.
     */
    @POST("api/integral/addAddr")
    suspend fun addAddress(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Same parameter style as addAddress. Which address is edited is decided by the map.
     */
    @POST("api/integral/editAddr")
    suspend fun editAddress(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    /**
     * Deletion is driven by map keys, not by a path id as addressDetail is.
     */
    @POST("api/integral/deleteAddr")
    suspend fun deleteAddress(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>


    //签到与抽奖==============================================================
    @POST("api/sign/sign")
    suspend fun sign(): ApiResponse<SignBean>

    /**
     * The answer is an Int, not a Boolean.
     */
    @GET("api/sign/todayIsSign")
    suspend fun checkTodaySign(): ApiResponse<Int>

    /**
     * Returns the count as a bare Int.
     */
    @GET("api/sign/consecutiveDays")
    suspend fun signDays(): ApiResponse<Int>

    /**
     * The date is passed as text, so its format is up to the caller.
     */
    @GET("api/sign/list")
    suspend fun signList(@Query("date") date: String): ApiResponse<ArrayList<SignListBean>>

    /**
     * The result is untyped Any. Only success or failure is usable.
     */
    @POST("api/sign/repairSign")
    suspend fun repairSign(@QueryMap map: HashMap<String, String>): ApiResponse<Any>

    /**
     * Unlike rankList, type here is a String, sent as given.
     */
    @GET("api/lottery/list")
    suspend fun lotteryList(@Query("type") type: String): ApiResponse<ArrayList<LotteryListBean>>

    /**
     * Returns a single LotteryListBean, the element type of lotteryList.
     */
    @POST("api/lottery/start")
    suspend fun startLottery(@Query("orderId") orderId: String): ApiResponse<LotteryListBean>

    /**
     * A paged lottery log.
     */
    @GET("api/lottery/lotteryLog")
    suspend fun getLotteryLogList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<LotteryRecordBean>>>


    //兑换==============================================================
    @GET("api/exchange/getRule")
    suspend fun exchangeGetRule(): ApiResponse<String>

    /**
     * The key fills {key} with percent-encoding. A slash in it becomes %2F.
     */
    @GET("api/exchange/query/{key}")
    suspend fun exchangeQuery(@Path("key") key: String): ApiResponse<String>

    /**
     * Exchange parameters go in the query of a POST.
     */
    @POST("api/exchange/startExchange")
    suspend fun startExchange(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>


    //我的==============================================================
    //书籍列表
    @GET("api/book/list")
    suspend fun getBookList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<BookListBean>>>

    //获取菜单列表
    @GET("api/app/getMenu")
    suspend fun getMenuList(): ApiResponse<ArrayList<MineServerListBean>>

    //注销账号
    @POST("api/member/deleteAllData")
    suspend fun deleteAllData(): ApiResponse<Any>

    /**
     * Takes no parameters. The outcome is a Boolean.
     */
    @POST("api/member/receiveGold")
    suspend fun receiveGold(): ApiResponse<Boolean>

    /**
     * Application fields go in the query string, and the result is a Boolean.
     */
    @POST("api/betaApply/apply")
    suspend fun betaApply(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //小说类==============================================================
    //小说分类列表
    @GET("api/book/categoryList")
    suspend fun getNovelCategoryList(): ApiResponse<ArrayList<NovelClassBean>>

    //小说详情
    @GET("api/book/detail/{bookId}")
    suspend fun getNovelDetails(@Path("bookId") bookId: String): ApiResponse<BookListBean>

    //小说目录
    @GET("api/book/getIndex/{bookId}")
    suspend fun getBookIndex(@Path("bookId") bookId: String): ApiResponse<ArrayList<NovelCatalogueBean>>

    /**
     * The path takes an index id rather than a book id, and the result shares GetBuyPriceBean with
     * getBuyPrice.
     */
    @GET("api/book/getPrice/{indexId}")
    suspend fun getBuyBookPrice(@Path("indexId") indexId: String): ApiResponse<GetBuyPriceBean>

    /**
     * Returns DramaPlaceOrderBean, the same type as dramaPlaceOrder.
     */
    @POST("api/book/placeOrder")
    suspend fun bookPlaceOrder(@QueryMap map: HashMap<String, String>): ApiResponse<DramaPlaceOrderBean>

    //小说收藏
    @POST("api/book/addCollect")
    suspend fun novelAddCollect(@Query("bookId") bookId: String): ApiResponse<Any>

    /**
     * The counterpart of novelAddCollect: the same bookId query and the same untyped result.
     */
    @POST("api/book/deleteCollect")
    suspend fun novelDeleteCollect(@Query("bookId") bookId: String): ApiResponse<Any>

    //获取小说收藏历史列表
    @GET("api/book/collectHistoryList")
    suspend fun getNovelCollectHistoryList(): ApiResponse<ArrayList<NovelCollectListBean>>

    /**
     * Paged list of BookListBean, the same type getBookList returns.
     */
    @GET("api/book/queryBugBookListPageList")
    suspend fun queryBugBookListPageList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<BookListBean>>>

    /**
     * The book name goes as a single query value and is percent-encoded.
     */
    @GET("api/book/checkBook")
    suspend fun checkBook(@Query("bookName") bookName: String): ApiResponse<CheckBookBean>


    //首页数据
    @GET("api/index/data")
    suspend fun getNewHomeData(): ApiResponse<ArrayList<NewHomeListDataBean>>

    /**
     * Same call shape as getNewHomeData, with its own bean type.
     */
    @GET("api/index/comicsData")
    suspend fun getNewHomeComicData(): ApiResponse<ArrayList<NewHomeComicListDataBean>>

    /**
     * Book variant of the home data, decoded into NewHomeNovelListDataBean.
     */
    @GET("api/index/bookData")
    suspend fun getNewHomeNovelData(): ApiResponse<ArrayList<NewHomeNovelListDataBean>>

    //首页弹窗数据
    @GET("api/problemFeedback/getMsg")
    suspend fun getNewMsg(): ApiResponse<List<NotificationBean>>

    /**
     * An unpaged list of CouponBean.
     */
    @GET("api/coupon/couponAlert")
    suspend fun couponAlert(): ApiResponse<ArrayList<CouponBean>>

    /**
     * Same result type as couponAlert, but on the newCouponAlert path.
     */
    @GET("api/coupon/newCouponAlert")
    suspend fun newCouponAlert(): ApiResponse<ArrayList<CouponBean>>

    //公告==============================================================
    //获取公告
    @GET("api/notice/topNotice")
    suspend fun topNotice(): ApiResponse<NoticeBean>

    //分页列表
    @GET("api/notice/list")
    suspend fun getNoticeList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<NoticeBean>>>

    //消息列表
    @GET("api/notice/indexList")
    suspend fun getNoticeIndex(): ApiResponse<ArrayList<NoticeBean>>

    //公告类型列表
    @GET("api/notice/noticeTypeList")
    suspend fun noticeTypeList(): ApiResponse<ArrayList<NoticeTypeBean>>

    //公告详情
    @GET("api/notice/notice/{noticeId}")
    suspend fun noticeDetail(@Path("noticeId") noticeId: String): ApiResponse<NoticeBean>

    //全部标记已读
    @POST("api/notice/allRead")
    suspend fun allRead(): ApiResponse<Boolean>

    //获取未读公告数量
    @GET("api/notice/getNotReadNum")
    suspend fun getNotReadNum(): ApiResponse<Int>


    //热门搜索
    @GET("api/hotSearch/queryList")
    suspend fun queryHotSearchList(): ApiResponse<ArrayList<HotSearchBean>>

    /**
     * Decodes RadioDramaBean items, not the HotSearchBean that queryHotSearchList returns.
     */
    @GET("api/hotSearch/v3/queryList")
    suspend fun queryHotSearchListV3(): ApiResponse<ArrayList<RadioDramaBean>>

    /**
     * A paged list of ArticleBean.
     */
    @GET("api/article/list")
    suspend fun articleList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<ArticleBean>>>

    /**
     * A single ArticleBean by path id.
     */
    @GET("api/article/detail/{articleId}")
    suspend fun articleDetail(@Path("articleId") articleId: String): ApiResponse<ArticleBean>

    /**
     * The annotation path ends in a slash, and Retrofit keeps it, so the POST goes to
     * updateShareNum/ exactly, with its parameters taken from the map.
     */
    @POST("api/article/updateShareNum/")
    suspend fun updateShareNum(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //快捷反馈
    @POST("api/problemFeedback/add")
    suspend fun problemFeedbackAdd(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>

    //提问分类
    @GET("api/problemFeedback/problemClassList")
    suspend fun problemClassList(): ApiResponse<ArrayList<ProblemClassBean>>

    //我的反馈分页
    @GET("api/problemFeedback/list")
    suspend fun problemFeedbackList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<ProblemFeedbackBean>>>
//用户回复内容
    @POST("api/problemFeedback/replyContent")
    suspend fun problemFeedbackReplyContent(@QueryMap map: HashMap<String, String>): ApiResponse<Boolean>


    //删除反馈问题
    @POST("api/problemFeedback/delete/{id}")
    suspend fun problemFeedbackDel(@Path("id") id: String): ApiResponse<Boolean>

    //反馈详情
    @GET("api/problemFeedback/detail/{id}")
    suspend fun getFeedBackDetails(@Path("id") id: String): ApiResponse<ProblemFeedbackBean>



    //客服消息列表
    @GET("api/stationMsg/list")
    suspend fun getStationMsgList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<StationMsgBean>>>

    /**
     * The message id fills the path. The result is one StationMsgBean.
     */
    @GET("api/stationMsg/get/{msgId}")
    suspend fun getStationMsgDetails(@Path("msgId") msgId: String): ApiResponse<StationMsgBean>

    /**
     * Unpaged class list, returned as a List.
     */
    @GET("api/stationMsg/classList")
    suspend fun getMsgClassList(): ApiResponse<List<MsgClassListBean>>

    /**
     * Same path as getStationMsgList, but each item decodes as MsgListBean. getProblemFeedBackList
     * below does the same with problemFeedbackList's path.
     */
    @GET("api/stationMsg/list")
    suspend fun getMsgList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<MsgListBean>>>

    //客服消息新
    @GET("api/problemFeedback/list")
    suspend fun getProblemFeedBackList(@QueryMap map: HashMap<String, String>): ApiResponse<ApiPagerResponse<ArrayList<ProblemFeedBackListBean>>>


}
