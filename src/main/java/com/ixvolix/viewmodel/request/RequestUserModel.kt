/*
 * Sends the app's account, login, purchase, coupon and history requests, and exposes each reply
 * through a LiveData field that screens observe. Most methods build a String-to-String parameter
 * map and pass a suspend block to the jetpackmvvm request helper, which runs the block and posts
 * loading, success or error as a ResultState into the paired field. Paged lists work differently:
 * each keeps its own page counter, which a refresh resets to 1 and each successful load advances.
 * Their results are published as ListDataUiState from a success callback, and failures go to
 * separate handler functions. Top-level functions that share a name with a member here are
 * imported under an alias ending in Block, so the calls inside request blocks reach them rather
 * than the member.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.ApiPagerResponse
import com.ixvolix.bean.AppSplashConfigBean
import com.ixvolix.bean.AvailableGoldBean
import com.ixvolix.bean.AvatarListBean
import com.ixvolix.bean.BambooInfoBean
import com.ixvolix.bean.BambooRecordBean
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.EquityTextListBean
import com.ixvolix.bean.GetBitmapCodeBean
import com.ixvolix.bean.GetBuyPriceBean
import com.ixvolix.bean.LotteryRecordBean
import com.ixvolix.bean.OrderBean
import com.ixvolix.bean.PayConfigBean
import com.ixvolix.bean.PlayRecordBean
import com.ixvolix.bean.PreferentalPriceBean
import com.ixvolix.bean.PromotionChannelBean
import com.ixvolix.bean.PromotionClassBean
import com.ixvolix.bean.PromotionSourceBean
import com.ixvolix.bean.PurchasedDramaBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.bean.TokenBean
import com.ixvolix.bean.UserInfoBean
import com.ixvolix.bean.VersionBean
import com.ixvolix.bean.VipProductBean
import com.ixvolix.bean.VipRecordBean
import com.ixvolix.bean.VipTipsBean1
import com.ixvolix.bean.VipTipsBean2
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import com.ixvolix.utils.HttpApiService
import com.ixvolix.viewmodel.request.addChannelAccount as addChannelAccountBlock
import com.ixvolix.viewmodel.request.bambooList as bambooListBlock
import com.ixvolix.viewmodel.request.bambooNotice as bambooNoticeBlock
import com.ixvolix.viewmodel.request.bambooOrderDetail as bambooOrderDetailBlock
import com.ixvolix.viewmodel.request.beInvitedMemberDuration as beInvitedMemberDurationBlock
import com.ixvolix.viewmodel.request.checkCaptchaCode as checkCaptchaCodeBlock
import com.ixvolix.viewmodel.request.checkMemberInfo as checkMemberInfoBlock
import com.ixvolix.viewmodel.request.collectDramaList as collectDramaListBlock
import com.ixvolix.viewmodel.request.collectSubjectList as collectSubjectListBlock
import com.ixvolix.viewmodel.request.couponAlert as couponAlertBlock
import com.ixvolix.viewmodel.request.deleteAllData as deleteAllDataBlock
import com.ixvolix.viewmodel.request.getBuyBookPrice as getBuyBookPriceBlock
import com.ixvolix.viewmodel.request.getBuyPrice as getBuyPriceBlock
import com.ixvolix.viewmodel.request.getMemberEquity as getMemberEquityBlock
import com.ixvolix.viewmodel.request.getMemberTextList as getMemberTextListBlock
import com.ixvolix.viewmodel.request.getPreferentalPriceBean as getPreferentalPriceBeanBlock
import com.ixvolix.viewmodel.request.getRules as getRulesBlock
import com.ixvolix.viewmodel.request.getTokenByQqOpenid as getTokenByQqOpenidBlock
import com.ixvolix.viewmodel.request.getTokenByWxOpenid as getTokenByWxOpenidBlock
import com.ixvolix.viewmodel.request.getUserInfo as getUserInfoBlock
import com.ixvolix.viewmodel.request.promotionReceiveGold as promotionReceiveGoldBlock
import com.ixvolix.viewmodel.request.queryNewComerLearnUrl as queryNewComerLearnUrlBlock
import com.ixvolix.viewmodel.request.queryProfileGoldNum as queryProfileGoldNumBlock
import com.ixvolix.viewmodel.request.queryWebsocketUrl as queryWebsocketUrlBlock
import com.ixvolix.viewmodel.request.receiveGold as receiveGoldBlock
import com.ixvolix.viewmodel.request.updateVideo as updateVideoBlock
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Each result field is created with the view model and lives as long as it does, so an observer
 * that subscribes later still receives the last value posted to that field.
 */
class RequestUserModel : BaseViewModel() {

    val getBitmapCodeResult = MutableLiveData<ResultState<GetBitmapCodeBean>>()

    fun getBitmapCode(){
        // requestBitmapCode takes no arguments; whatever state the helper posts lands in
        // getBitmapCodeResult.
        request({requestBitmapCode()},getBitmapCodeResult)
    }

    //微信一键登录
    val getTokenByWxOpenidResult = MutableLiveData<ResultState<TokenBean>>()

    fun getTokenByWxOpenid(openId: String) {
        // The Block alias names the top-level function of the same name; unaliased,
        // getTokenByWxOpenid(openId) here would bind to this member, which returns Unit. The
        // trailing true asks the helper to show its loading dialog, which the QQ variant below
        // does not request.
        request({getTokenByWxOpenidBlock(openId)},getTokenByWxOpenidResult,true)
    }

    //QQ一键登录
    val getTokenByQqOpenidResult = MutableLiveData<ResultState<TokenBean>>()

    fun getTokenByQqOpenid(openId: String) {
        // Same shape as the WeChat login, but without the dialog flag, so this request runs
        // without a loading dialog.
        request({getTokenByQqOpenidBlock(openId)},getTokenByQqOpenidResult)
    }

    //查询用户当前竹子等信息
    val queryProfileGoldNumResult = MutableLiveData<ResultState<String>>()

    fun queryProfileGoldNum(){
        // Posts a plain String, not a parsed bean, so the observer must interpret the text itself.
        request({queryProfileGoldNumBlock()},queryProfileGoldNumResult)
    }

    //查询新手教程地址
    val newComerLearnUrlResult = MutableLiveData<ResultState<String>>()

    fun queryNewComerLearnUrl(){
        request({queryNewComerLearnUrlBlock()},newComerLearnUrlResult)
    }

    //更新视频互动数据
    val updateVideoResult = MutableLiveData<ResultState<Boolean>>()

    fun updateVideo(id:Long){
        request({updateVideoBlock(id)},updateVideoResult)
    }

    //达人中心领取竹子
    val promotionReceiveGoldResult = MutableLiveData<ResultState<Boolean>>()

    fun promotionReceiveGold(){
        // Passes the dialog flag, unlike receiveGold below, which otherwise has the same Boolean
        // result shape.
        request({promotionReceiveGoldBlock()},promotionReceiveGoldResult,true)
    }

    //获取可提现竹子数量
    val getAvailableGoldNumResult = MutableLiveData<ResultState<AvailableGoldBean>>()

    fun getAvailableGoldNum(){
        request({requestAvailableGoldNum()},getAvailableGoldNumResult)
    }

    //获取提现账号列表
    val getAccountListResult = MutableLiveData<ResultState<List<PromotionChannelBean>>>()

    fun getAccountList(channelCode:String){
        // channelCode is passed straight through, and an empty value is not filtered out.
        request({requestAccountList(channelCode)},getAccountListResult)
    }

    //增加提现账号
    val addChannelAccountResult = MutableLiveData<ResultState<Boolean>>()

    fun addChannelAccount(map: HashMap<String,String>){
        // The caller's map is sent unchanged; nothing here adds, checks or copies keys.
        request({addChannelAccountBlock(map)},addChannelAccountResult)
    }

    //获取账号类型列表
    val getAccountTypeListResult = MutableLiveData<ResultState<List<PromotionClassBean>>>()

    fun getAccountTypeList(){
        request({requestAccountTypeList()},getAccountTypeListResult)
    }

    //获取可提成视频列表
    val getPromotionVideoListResult = MutableLiveData<ResultState<ApiPagerResponse<ArrayList<PromotionSourceBean>>>>()

    /**
     * The caller supplies the page number and tracks paging itself; only the page size of 10 is
     * fixed here, unlike the counter-based lists further down.
     */
    fun getPromotionVideoList(pageNum:Int){
        val map = HashMap<String,String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        // The inner call passes a HashMap, which cannot bind to this member (its parameter is an
        // Int), so it resolves to the map-taking function of the same name.
        request({getPromotionVideoList(map)},getPromotionVideoListResult)
    }

    //获取兑换头像列表
    val avatarListResult = MutableLiveData<ResultState<ApiPagerResponse<ArrayList<AvatarListBean>>>>()
    fun getAvatarList(pageNum: Int) {
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        // Page size 6, so page 2 covers items 7 to 12 when the server counts pages from 1.
        params["pageSize"] = "6"
        request({ requestAvatarList(params) }, avatarListResult)
    }

    //校验提现验证码
    val checkCaptchaCodeResult = MutableLiveData<ResultState<Boolean>>()
    fun checkCaptchaCode(captchaCode: String,account: String) {
        // The captcha code is the first argument and the account the second, matching
        // checkCaptchaCodeBlock's order.
        request({ checkCaptchaCodeBlock(captchaCode,account) },checkCaptchaCodeResult)
    }

    //升级达人游客领取竹子
    val receiveGoldResult = MutableLiveData<ResultState<Boolean>>()
    fun receiveGold() {
        request({receiveGoldBlock()},receiveGoldResult)
    }

    //校验是否游客身份
    val checkMemberInfoResult = MutableLiveData<ResultState<Boolean>>()
    fun checkMemberInfo() {
        request({ checkMemberInfoBlock() }, checkMemberInfoResult)
    }

    ///获取剧集价格
    val getBuyPriceResult = MutableLiveData<ResultState<GetBuyPriceBean>>()
    fun getBuyPrice(dramaSeriesId: String) {
        // Shares getBuyPriceResult with getBuyBookPrice, so an observer cannot tell which call
        // produced a value; whichever reply arrives last wins.
        request({ getBuyPriceBlock(dramaSeriesId) }, getBuyPriceResult)
    }
    //获取有声书的剧集价格
    fun getBuyBookPrice(indexId: String) {
        // Posts to the same field as getBuyPrice, and the response is read as a GetBuyPriceBean
        // too.
        request({ getBuyBookPriceBlock(indexId) }, getBuyPriceResult)
    }

    //获取开屏页配置
    val getAppSplashConfigResult = MutableLiveData<ResultState<AppSplashConfigBean>>()
    fun getAppSplashConfig() {
        request({ requestAppSplashConfig() }, getAppSplashConfigResult)
    }

    //获取最高优惠价格弹框
    val getHighestPreferentialPriceResult = MutableLiveData<ResultState<PreferentalPriceBean>>()
    fun getPreferentalPriceBean() {
        request({ getPreferentalPriceBeanBlock() }, getHighestPreferentialPriceResult)
    }

    //查询websocket地址
    val queryWebsocketUrlResult = MutableLiveData<ResultState<String>>()
    fun queryWebsocketUrl() {
        request({ queryWebsocketUrlBlock() }, queryWebsocketUrlResult)
    }

    //抽奖日志列表
    var lotteryRecordQueryListNo = 1
    /**
     * Works together with lotteryRecordQueryListNo, which holds the next page to fetch and stays
     * at 1 until a load succeeds.
     */
    val lotteryRecordQueryResult = MutableLiveData<ListDataUiState<LotteryRecordBean>>()
    fun lotteryRecordQuery(isRefresh: Boolean,source: String) {
        // A refresh restarts at page 1; a load-more keeps the counter that the last success left
        // behind.
        lotteryRecordQueryListNo = if (isRefresh) 1 else lotteryRecordQueryListNo
        request(
            {
                // The map is built inside the block, so it reads the counter when the request
                // actually runs, after the reset above.
                val map = HashMap<String, String>()
                map["pageNum"] = lotteryRecordQueryListNo.toString()
                map["pageSize"] = "20"
                map["source"] = source
                // The sort order is always "desc"; only pageNum, source and the fixed size of 20
                // vary.
                map["isAsc"] = "desc"
                apiService.getLotteryLogList(map)
            },
            {
                // The counter advances only on success, so a failed load-more retries the same
                // page next time. For example, refresh fetches page 1 and leaves 2, then load-more
                // fetches page 2 and leaves 3. In the state built next, isFirstEmpty is true only
                // for an empty refresh, and hasMore is true only for a non-refresh page that came
                // back non-empty. Setting value rather than posting it requires this callback to
                // run on the main thread.
                lotteryRecordQueryListNo++
                lotteryRecordQueryResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            { lotteryRecordQueryError(isRefresh, this, it) }
        )
    }


    //获取是否更新
    val getVersionResult = MutableLiveData<ResultState<List<VersionBean>>>()
    fun getVersion() {
        request({ apiService.appVersion() }, getVersionResult)
    }

    //获取验证码
    val userVerifyCodeData = MutableLiveData<ResultState<Boolean>>()
    /**
     * Only phonenumber, uuid and code are always sent, the last two as empty strings when omitted.
     */
    fun getUserVerifyCode(phone: String, captcha_id: String ="", lot_number: String="", pass_token: String="", gen_time: String="", captcha_output: String="", uuid: String ="", code: String ="") {
        val params = HashMap<String, String>()
        params["phonenumber"] = phone
        params["uuid"] = uuid
        params["code"] = code
        // Each captcha field is added only when non-empty. A call with just a phone number sends
        // three keys; a call with all five captcha values sends eight.
        if(captcha_id.isNotEmpty()){
            params["captcha_id"] = captcha_id
        }
        if(lot_number.isNotEmpty()){
            params["lot_number"] = lot_number
        }

        if(pass_token.isNotEmpty()){
            params["pass_token"] = pass_token
        }

        if(gen_time.isNotEmpty()){
            params["gen_time"] = gen_time
        }
        if(captcha_output.isNotEmpty()){
            params["captcha_output"] = captcha_output
        }
        // Shows the loading dialog while the code is requested.
        request({ apiService.requestVerifyCode(params) }, userVerifyCodeData,true)
    }

    //登录
    val userSmsLoginData = MutableLiveData<ResultState<TokenBean>>()
    /**
     * code, deviceCode, channelId and dataSource are always sent. phone, email and the two openids
     * are added only when non-empty, so either phone or email login goes through this one call.
     */
    fun getUserSmsLogin(phone: String ="", code: String, device: String, channelId: String, inviteCode: String, qqOpenid: String ="", wxOpenid: String ="", email: String ="") {
        val params = HashMap<String, String>()
        if(phone.isNotEmpty()){
            params["phonenumber"] = phone
        }
        if(email.isNotEmpty()){
            params["email"] = email
        }
        params["code"] = code
        params["deviceCode"] = device
        params["channelId"] = channelId
        // dataSource is read from HttpApiService at call time instead of being passed in by the
        // caller.
        params["dataSource"] = HttpApiService.dataSource
        // Skips both the empty string and the literal text "null", which is what a null value
        // becomes when turned into a string.
        if (inviteCode != "" && inviteCode != "null") {
            params["inviteCode"] = inviteCode
        }
        if(qqOpenid.isNotEmpty()){
            params["qqOpenid"] = qqOpenid
        }
        if(wxOpenid.isNotEmpty()){
            params["wxOpenid"] = wxOpenid
        }
        // Posts the TokenBean into userSmsLoginData, a separate field from the WeChat and QQ token
        // results.
        request({ apiService.requestSmsLogin(params) }, userSmsLoginData,true)
    }

    //获取用户信息
    val userInfoData = MutableLiveData<ResultState<UserInfoBean>>()
    fun getUserInfo() {
        request({ getUserInfoBlock() }, userInfoData)
    }

    // 获取其他用户信息
    val userInfoData1 = MutableLiveData<ResultState<UserInfoBean>>()
    /**
     * Called with no argument, it queries the fixed default id.
     */
    fun getUserInfo1(id:String = "1686982694670536706") {
        request({ apiService.requestUserInfo1(id) }, userInfoData1)
    }

    //修改用户信息
    val editUsernameResult = MutableLiveData<ResultState<Boolean>>()
    fun editUsername(
        name: String = "",
        sex: String = "",
        birthday: String="",
        phonenumber: String="",
        newPhonenumber: String="",
        likeLabels: String="",
        emailCode: String = "",
        email: String ="",
        newPhonenumberCode: String ="",
        oldPhonenumberCode: String ="",
    ) {
        // Only non-empty values are sent, so a caller can change one field at a time. For example,
        // editUsername(sex = "1") sends only {sex=1}, and a call with no arguments sends an empty
        // map.
        val params = HashMap<String, String>()
        if(name.isNotEmpty()){
            params["userName"] = name
        }
        if(sex.isNotEmpty()) {
            params["sex"] = sex
        }
        if(birthday.isNotEmpty()) {
            params["birthday"] = birthday
        }
        if(phonenumber.isNotEmpty()) {
            params["phonenumber"] = phonenumber
        }
        if(newPhonenumber.isNotEmpty()) {
            params["newPhonenumber"] = newPhonenumber
        }
        if(likeLabels.isNotEmpty()) {
            params["likeLabels"] = likeLabels
        }
        if(emailCode.isNotEmpty()) {
            params["emailCode"] = emailCode
        }
        if(email.isNotEmpty()) {
            params["email"] = email
        }
        if(newPhonenumberCode.isNotEmpty()) {
            params["newPhonenumberCode"] = newPhonenumberCode
        }
        if(oldPhonenumberCode.isNotEmpty()) {
            params["oldPhonenumberCode"] = oldPhonenumberCode
        }
        // The inner call passes a HashMap, so it cannot bind to this member (whose parameters are
        // Strings) and resolves to the map-taking function of the same name.
        request({ editUsername(params) }, editUsernameResult,true)
    }

    val editAvatarResult = MutableLiveData<ResultState<Boolean>>()
    fun editAvatar(ossId: String) {
        val params = HashMap<String, String>()
        params["ossId"] = ossId
        // As with editUsername, editAvatar(params) resolves to the map-taking function, not to
        // this String-taking member.
        request({ editAvatar(params) }, editAvatarResult)
    }

    //新版本详情页播放记录V3
    var playRecordQueryListNo = 1
    val playRecordQueryResult = MutableLiveData<ListDataUiState<PlayRecordBean>>()
    /**
     * Same paging scheme as lotteryRecordQuery, with a page size of 16 and a separate counter,
     * playRecordQueryListNo.
     */
    fun playRecordQuery(isRefresh: Boolean) {
        playRecordQueryListNo = if (isRefresh) 1 else playRecordQueryListNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = playRecordQueryListNo.toString()
                map["pageSize"] = "16"
                apiService.playRecordQueryV3(map)
            },
            {
                // Advances only on success. Note that the error handler takes the view model first
                // and isRefresh second, the reverse of lotteryRecordQueryError.
                playRecordQueryListNo++
                playRecordQueryResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            { onPlayRecordQueryError(this, isRefresh, it) }
        )
    }

    //收藏
    var collectDramaListV2No = 1
    val collectDramaListV2Result = MutableLiveData<ListDataUiState<RadioDramaSeriesBean>>()
    /**
     * Page size and dramaType are defaults that a caller can override. The counter is shared, so
     * switching dramaType without a refresh continues from the previous type's page number.
     */
    fun collectDramaListV2(isRefresh: Boolean, pageSize: Int = 16, dramaType: String = "0") {
        collectDramaListV2No = if (isRefresh) 1 else collectDramaListV2No
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = collectDramaListV2No.toString()
                map["pageSize"] = pageSize.toString()
                map["dramaType"] = dramaType
                apiService.collectDramaListV2(map)
            },
            {
                // The error handler here gets only isRefresh and the error, not the view model.
                collectDramaListV2No++
                collectDramaListV2Result.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            { collectDramaListV2Error(isRefresh, it) }
        )
    }

    //新版本收藏
    val collectDramaListResult = MutableLiveData<ResultState<ArrayList<RadioDramaBean>>>()
    fun collectDramaList() {
        // Posts the full list in one ResultState; this call has no paging parameters.
        request({ collectDramaListBlock() }, collectDramaListResult)
    }

    //专辑收藏列表
    fun collectSubjectList() {
        // Writes to collectSubjectListResult, which is declared below. That works because the
        // property is initialized when the view model is constructed, before any method can run.
        request({ collectSubjectListBlock() }, collectSubjectListResult)
    }

    val collectSubjectListResult = MutableLiveData<ResultState<ArrayList<RadioSubjectBean>>>()



    //新版本详情页播放记录删除
    val playRecordDelResult = MutableLiveData<ResultState<Boolean>>()
    fun playRecordDel(dramaId: String) {
        val params = HashMap<String, String>()
        // The dramaId argument is sent under the key "id".
        params["id"] = dramaId
        request({ requestPlayRecordDel(params) }, playRecordDelResult)
    }

    //新版本会员中心播放记录删除
    val playRecordAllDelResult = MutableLiveData<ResultState<Boolean>>()
    fun playRecordAllDel() {
        request({ requestPlayRecordAllDel() }, playRecordAllDelResult)
    }


    //全站会员单身狗/配音吧
    val memberEquityResult = MutableLiveData<ResultState<VipTipsBean1>>()
    fun memberEquity() {
        // Calls apiService directly; no aliased top-level function wraps this endpoint.
        request({ apiService.memberEquity() }, memberEquityResult)
    }

    //会员权益tab5数据
    val getMemberEquityResult = MutableLiveData<ResultState<VipTipsBean2>>()
    fun getMemberEquity() {
        request({ getMemberEquityBlock() }, getMemberEquityResult)
    }

    //会员权益2030,无会员权益文案
    val getMemberTextListResult = MutableLiveData<ResultState<List<EquityTextListBean>>>()
    fun getMemberTextList() {
        request({ getMemberTextListBlock() }, getMemberTextListResult)
    }

//    跑马灯
    val getBroadcastResult = MutableLiveData<ResultState<VipTipsBean1>>()

    fun getBroadcast() {
        // The marquee shares its VipTipsBean1 type with memberEquity but posts into its own field.
        request({requestBroadcast()},getBroadcastResult)
    }

    //会员充值-商品列表
    val productListResult = MutableLiveData<ResultState<ArrayList<VipProductBean>>>()
    fun productList(productClass: String) {
        val params = HashMap<String, String>()
        params["productClass"] = productClass
        // productClass is the only parameter and is sent even when empty.
        request({ requestProductList(params) }, productListResult)
    }

    //会员充值-订单列表
    val payOrderListResult = MutableLiveData<ResultState<ArrayList<VipRecordBean>>>()
    fun payOrderList() {
        request({ requestPayOrderList() }, payOrderListResult)
    }

//    支付下单
    val placeOrderResult = MutableLiveData<ResultState<OrderBean>>()
    fun placeOrder(productId: String, payMethod: String,key: String = "",payChannel: String = "") {
        // productId and payMethod are always sent; key and payChannel are added only when
        // non-empty. The trailing true shows the loading dialog while the order is placed.
        val params = HashMap<String, String>()
        params["productId"] = productId
        params["payMethod"] = payMethod
        if(key.isNotEmpty()){
            params["key"] = key
        }
        if(payChannel.isNotEmpty()){
            params["payChannel"] = payChannel
        }
        request({requestPlaceOrder(params)},placeOrderResult,true)
    }

//    支付下单(二维码)
    val generateCodeResult = MutableLiveData<ResultState<OrderBean>>()
    fun generateCode(productId: String) {
        val params = HashMap<String, String>()
        params["productId"] = productId
        // Sends only productId and shows no dialog, unlike placeOrder.
        request({ requestGenerateCode(params) }, generateCodeResult)
    }

    //轮询订单状态
    val orderDetailResult = MutableLiveData<ResultState<OrderBean>>()
    /**
     * isShow defaults to false, so repeated polling calls run without a dialog unless the caller
     * asks for one.
     */
    fun orderDetail( orderId: String,isShow:Boolean = false) {
        request({ requestOrderDetail(orderId) }, orderDetailResult,isShow)
    }

    //获取支付配置
    val payConfigResult = MutableLiveData<ResultState<PayConfigBean>>()
    fun payConfig() {
        request({requestPayConfig()}, payConfigResult)
    }

    //邮箱验证码
    val captchaEmailResult = MutableLiveData<ResultState<Boolean>>()
    fun captchaEmail(email: String) {
        val params = HashMap<String, String>()
        params["email"] = email
        // captchaEmail(params) takes a HashMap, so it resolves to the map-taking function rather
        // than recursing into this member.
        request({ captchaEmail(params) }, captchaEmailResult)
    }

    //绑定邮箱
    val bindEmailResult = MutableLiveData<ResultState<Boolean>>()
    fun bindEmail(email: String, captchaCode: String) {
        val params = HashMap<String, String>()
        params["email"] = email
        params["captchaCode"] = captchaCode
        // Resolves the same way to the map-taking bindEmail.
        request({ bindEmail(params) }, bindEmailResult)
    }

    //忘记密码检验验证码
    val checkCaptchaResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * account defaults to "" and is still sent as an empty value, because only captchaCode comes
     * from a required parameter.
     */
    fun checkCaptcha(account: String = "", code: String) {
        val params = HashMap<String, String>()
        params["account"] = account
        params["captchaCode"] = code
        // The inner checkCaptcha(params) binds to the map-taking function, since this member's
        // parameters are Strings.
        request({ checkCaptcha(params) }, checkCaptchaResult)
    }

    //忘记密码
    val loginPasswordSetResult = MutableLiveData<ResultState<Boolean>>()
    fun loginPasswordSet(phonenumber: String = "", password: String, code: String,email: String = "") {
        val params = HashMap<String, String>()
        // Either phonenumber or email is added, each only when non-empty. password and code are
        // always sent.
        if(phonenumber != ""){
            params["phonenumber"] = phonenumber
        }
        if(email != ""){
            params["email"] = email
        }
        params["password"] = password
        params["code"] = code
        request({ apiService.loginPasswordSet(params) }, loginPasswordSetResult)
    }

    //密码登录
    val passwordLoginResult = MutableLiveData<ResultState<TokenBean>>()
    fun passwordLogin(account: String, password: String) {
        val params = HashMap<String, String>()
        params["account"] = account
        params["password"] = password
        // dataSource is added here as in SMS login and register, but the email login and register
        // calls leave it to the caller's map.
        params["dataSource"] = HttpApiService.dataSource
        request({ requestPasswordLogin(params) }, passwordLoginResult, true)
    }

    //邮箱注册
    val emailRegisterResult = MutableLiveData<ResultState<TokenBean>>()
    fun emailRegister(map: HashMap<String,String>) {
        // The fourth argument replaces the helper's default loading text while the dialog is
        // shown.
        request({requestEmailRegister(map)}, emailRegisterResult,true,"注册中...")
    }

    //邮箱登录
    val emailLoginResult = MutableLiveData<ResultState<TokenBean>>()
    fun emailLogin(map: HashMap<String,String>) {
        request({requestEmailLogin(map)}, emailLoginResult,true,"登录中...")
    }

    //发送邮箱验证码
    val sendEmailCodeResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * uuid and code are always sent, as empty strings when the caller leaves them out.
     */
    fun sendEmailCode(email: String, uuid: String ="",code: String ="") {
        val params = HashMap<String, String>()
        params["email"] = email
        params["uuid"] = uuid
        params["code"] = code
        // Shows a dialog with custom text while the email code is sent. The inner call resolves to
        // the map-taking sendEmailCode.
        request({ sendEmailCode(params) }, sendEmailCodeResult, true, "发送中...")
    }

    //查询邀请用户注册后的有效天数
    val inviteMemberDurationResult = MutableLiveData<ResultState<Int>>()
    fun inviteMemberDuration() {
        request({ apiService.inviteMemberDuration() }, inviteMemberDurationResult)
    }

    //查询被邀请用户注册后的有效天数
    val beInvitedMemberDurationResult = MutableLiveData<ResultState<Int>>()
    fun beInvitedMemberDuration() {
        request({ beInvitedMemberDurationBlock() }, beInvitedMemberDurationResult)
    }

    //注册
    val registerResult = MutableLiveData<ResultState<TokenBean>>()
    fun register(phonenumber: String, code: String,password: String, deviceCode: String, channelId: String, inviteCode: String) {
        // Unlike SMS login, code is optional here: it is dropped when empty or the literal text
        // "null", and the same rule applies to inviteCode.
        var params = HashMap<String, String>()
        params["phonenumber"] = phonenumber
        params["password"] = password
        params["deviceCode"] = deviceCode
        params["channelId"] = channelId
        params["dataSource"] = HttpApiService.dataSource
        if (code != "" && code != "null") {
            params["code"] = code
        }
        if (inviteCode != "" && inviteCode != "null") {
            params["inviteCode"] = inviteCode
        }
        // register(params) passes a HashMap, so it resolves to the map-taking function, not back
        // into this six-String member.
        request({ register(params) }, registerResult, true, "注册中...")
    }


    /* 新版vip*/
    //竹子列表
    val bambooListResult = MutableLiveData<ResultState<ArrayList<BambooInfoBean>>>()
    fun bambooList() {
        request({ bambooListBlock() }, bambooListResult)
    }

    val bambooNoticeResult = MutableLiveData<ResultState<String>>()
    fun bambooNotice() {
        request({ bambooNoticeBlock() }, bambooNoticeResult)
    }

    //竹子充值-支付下单
    val placeOrderBambooResult = MutableLiveData<ResultState<OrderBean>>()
    fun placeOrderBamboo(productId: String, payMethod: String, key: String = "",payChannel: String = "") {
        val params = HashMap<String, String>()
        // The caller's productId is sent under the key "bambooBeanId", not "productId" as in
        // placeOrder.
        params["bambooBeanId"] = productId
        params["payMethod"] = payMethod
        if(key.isNotEmpty()){
            params["key"] = key
        }
        if(payChannel.isNotEmpty()){
            params["payChannel"] = payChannel
        }
        // Asks for the dialog but passes an empty loading message in place of the helper's default
        // text.
        request({ requestPlaceOrderBamboo(params) }, placeOrderBambooResult,true,"")
    }

    //竹子轮询订单
    val bambooOrderDetailResult = MutableLiveData<ResultState<OrderBean>>()
    fun bambooOrderDetail(orderId: String) {
        // Has no dialog flag, so repeated polling stays silent, the same as orderDetail's default.
        request({ bambooOrderDetailBlock(orderId) }, bambooOrderDetailResult)
    }

    //提成兑换竹子
    val commissionExchangeBambooBeanResult = MutableLiveData<ResultState<Boolean>>()
    fun commissionExchangeBambooBean(commissionAmount: String) {
        val params = HashMap<String, String>()
        params["commissionAmount"] = commissionAmount
        // The amount is sent as the String the caller gives; nothing here parses or checks it.
        request({ commissionExchangeBambooBean(params) }, commissionExchangeBambooBeanResult)
    }
    //积分兑换竹子
    val integralExchangeResult = MutableLiveData<ResultState<Boolean>>()
    fun integralExchange(integralAmount: String) {
        val params = HashMap<String, String>()
        params["integralAmount"] = integralAmount
        // Calls apiService directly with the map, unlike commissionExchangeBambooBean above.
        request({ apiService.integralExchange(params) }, integralExchangeResult)
    }

    val couponAlertResult = MutableLiveData<ResultState<ArrayList<CouponBean>>>()
    fun couponAlert() {
        request({ couponAlertBlock() }, couponAlertResult)
    }

    /**
     * A separate field from couponAlertResult, so the two coupon lists never overwrite each other.
     */
    val newCouponAlertResult = MutableLiveData<ResultState<ArrayList<CouponBean>>>()
    fun newCouponAlert() {
        request({ apiService.newCouponAlert() }, newCouponAlertResult)
    }

    //优惠券筛选
    val couponSelectResult = MutableLiveData<ResultState<CouponBean>>()
    /**
     * productId is sent even when empty, and state is always "0".
     */
    fun couponSelect(productId: String = "") {
        val params = HashMap<String, String>()
        params["productId"] = productId
        params["state"] = "0"
        request({ couponSelect(params) }, couponSelectResult)
    }

    val getRulesResult = MutableLiveData<ResultState<String>>()
    fun getRules(type: String) {
        // type is the only argument, and the reply is a plain String.
        request({ getRulesBlock(type) }, getRulesResult)
    }



    //新版vip订单列表
    var payBambooOrderListNo = 1
    val payBambooOrderListResult = MutableLiveData<ListDataUiState<VipRecordBean>>()
    /**
     * Same paging scheme with a page size of 12 and its own counter, payBambooOrderListNo.
     */
    fun payBambooOrderList(isRefresh: Boolean) {
        payBambooOrderListNo = if (isRefresh) 1 else payBambooOrderListNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = payBambooOrderListNo.toString()
                map["pageSize"] = "12"
                apiService.payBambooOrderList(map)
            },
            {
                payBambooOrderListNo++
                payBambooOrderListResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            { onPayBambooOrderListError(this, isRefresh, it) }
        )
    }
    //竹子记录列表
    var bambooBeanLogListNo = 1
    val bambooBeanLogListResult = MutableLiveData<ListDataUiState<BambooRecordBean>>()
    /**
     * Also pages by 12. incomeType is part of each request but not of the counter, so changing it
     * without a refresh keeps the old page number.
     */
    fun bambooBeanLogList(isRefresh: Boolean,incomeType: String) {
        bambooBeanLogListNo = if (isRefresh) 1 else bambooBeanLogListNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = bambooBeanLogListNo.toString()
                map["pageSize"] = "12"
                map["incomeType"] = incomeType
                apiService.bambooBeanLogList(map)
            },
            {
                // Advances only on success. The error handler is passed as a value built from
                // isRefresh and the view model, not wrapped in a lambda.
                bambooBeanLogListNo++
                bambooBeanLogListResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            BambooBeanLogListOnError(isRefresh, this)
        )
    }
    //优惠券记录列表
    var couponLogListNo = 1
    val couponLogListResult = MutableLiveData<ListDataUiState<CouponBean>>()
    /**
     * Page size 99. The counter still advances after each successful load, the same as in the
     * smaller lists.
     */
    fun couponLogList(isRefresh: Boolean, state: String,productId: String = "",orderByColumn: String = "",isAs :String = "") {
        couponLogListNo = if (isRefresh) 1 else couponLogListNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = couponLogListNo.toString()
                map["pageSize"] = "99"
                map["state"] = state
                // productId is added only when non-empty, while state is always sent.
                if(productId.isNotEmpty()){
                    map["productId"] = productId
                }
                // Both this check and the next look at orderByColumn, so isAsc is sent only
                // together with a column. For example, orderByColumn "" with isAs "asc" sends
                // neither key, and orderByColumn "endTime" with isAs "" sends isAsc as an empty
                // string.
                if(orderByColumn != ""){
                    map["orderByColumn"] = orderByColumn
                }
                if(orderByColumn != ""){
                    map["isAsc"] = isAs
                }
                apiService.couponLogList(map)
            },
            {
                couponLogListNo++
                couponLogListResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            { couponLogListError(isRefresh, it) }
        )
    }


    /*
     * 获取新版微信支付配置
     * */
    val wXConfigResult = MutableLiveData<ResultState<String>>()
    fun getWxPayConfig() {
        // The reply is delivered as a raw String in wXConfigResult.
        request({ apiService.getWxPayConfig() }, wXConfigResult)
    }

    //新版本详情页已购V2
    var purchasedDramaListV2No = 1
    val purchasedListV2Result = MutableLiveData<ListDataUiState<PurchasedDramaBean>>()
    /**
     * pageSize is both sent to the server and left to the caller; the counter,
     * purchasedDramaListV2No, is separate from the other lists.
     */
    fun purchasedDramaListV2(isRefresh: Boolean, pageSize: Int = 16) {
        purchasedDramaListV2No = if (isRefresh) 1 else purchasedDramaListV2No
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = purchasedDramaListV2No.toString()
                map["pageSize"] = pageSize.toString()
                apiService.purchasedDramaListV2(map)
            },
            {
                // Success advances the counter and sets value directly, which again requires the
                // callback to run on the main thread.
                purchasedDramaListV2No++
                purchasedListV2Result.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            PurchasedDramaListV2ErrorHandler(isRefresh, this)
        )
    }

    //我的漫剧
    var buyComicsListNo = 1
    val buyComicsListResult = MutableLiveData<ListDataUiState<PurchasedDramaBean>>()
    /**
     * Same scheme as purchasedDramaListV2, with the same result type but its own counter and
     * field.
     */
    fun buyComicsList(isRefresh: Boolean, pageSize: Int = 16) {
        buyComicsListNo = if (isRefresh) 1 else buyComicsListNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = buyComicsListNo.toString()
                map["pageSize"] = pageSize.toString()
                apiService.buyComicsList(map)
            },
            {
                buyComicsListNo++
                buyComicsListResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            BuyComicsListOnError(isRefresh, this)
        )
    }

    /**
     * Holds the next page for queryBugBookListPageList, starting at 1.
     */
    var queryBugBookListPageListtNo = 1
    val queryBugBookListPageListResult = MutableLiveData<ListDataUiState<BookListBean>>()
    /**
     * A refresh resets the counter to 1; each successful load advances it and publishes
     * BookListBean rows.
     */
    fun queryBugBookListPageList(isRefresh: Boolean, pageSize: Int = 16) {
        queryBugBookListPageListtNo = if (isRefresh) 1 else queryBugBookListPageListtNo
        request(
            {
                val map = HashMap<String, String>()
                map["pageNum"] = queryBugBookListPageListtNo.toString()
                map["pageSize"] = pageSize.toString()
                apiService.queryBugBookListPageList(map)
            },
            {
                queryBugBookListPageListtNo++
                queryBugBookListPageListResult.value = ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    hasMore = !isRefresh && !it.isEmpty(),
                    listData = it.rows
                )
            },
            QueryBugBookListPageListErrorHandler(isRefresh, this)
        )
    }




    //退出账号
    val deleteAllDataResult = MutableLiveData<Boolean>()
    /**
     * Uses the callback form of request, so deleteAllDataResult receives true only on success. No
     * error callback is passed, so nothing here updates it when the request fails.
     */
    fun deleteAllData() {
        request({ deleteAllDataBlock() }, { deleteAllDataResult.value = true })
    }

}
