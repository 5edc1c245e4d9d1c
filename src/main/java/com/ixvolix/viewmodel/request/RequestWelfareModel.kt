/*
 * Backs the welfare screens: points log and products, sign-in calendar and streak, delivery
 * addresses, point orders and code exchange, each exposed as a LiveData field that a request
 * writes into. Most methods build a String-to-String HashMap of parameters, hand a suspend call to
 * the framework's request helper, and let it post a ResultState into the matching field, so
 * observers read success or failure from one place. The three paged lists instead keep their own
 * page counter and post a ListDataUiState built in the success callback, with a separate error
 * helper for failure. Calls are independent of each other; only the paged lists depend on call
 * order, through their counters.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.AddressBean
import com.ixvolix.bean.IntegralAmountBean
import com.ixvolix.bean.IntegralLogBean
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.bean.ProductBannerBean
import com.ixvolix.bean.ProductOrderBean
import com.ixvolix.bean.SignBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.network.ListDataUiState
import com.ixvolix.network.apiService
import com.ixvolix.viewmodel.request.queryWelfareImg2 as queryWelfareImg2Request
import com.ixvolix.viewmodel.request.sign as signRequest
import com.ixvolix.viewmodel.request.signDays as signDaysRequest
import java.util.Calendar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestWelfareModel : BaseViewModel() {
    /**
     * Next page to fetch for the points log; a refresh resets it to 1 and only a successful
     * response advances it, so a failed load-more retries the same page.
     */
    var integralLogListNo = 1
    var integralLogListResult = MutableLiveData<ListDataUiState<IntegralLogBean>>()
    fun integralLogList(isRefresh: Boolean, incomeType: String = "", sourceType: String = "", pageSize: Int = 10) {
        // Example: a refresh sends pageNum 1 and success leaves the counter at 2; the next
        // load-more sends 2 and moves it to 3.
        integralLogListNo = if (isRefresh) 1 else integralLogListNo
        var map = HashMap<String, String>()
        // pageSize defaults to 10 and is turned into a string because every parameter map here is
        // String to String.
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = integralLogListNo.toString()
        // incomeType is sent even when empty, while sourceType is left out of the map unless the
        // caller gives one.
        map["incomeType"] = incomeType
        if (sourceType.isNotEmpty()) {
            map["sourceType"] = sourceType
        }
        request({
            integralLogListRequest(map)
        }, {
            integralLogListNo += 1
            // isFirstEmpty marks an empty first page; hasMore is true only for a non-refresh page
            // that returned rows, so a refresh result always carries false.
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                listData = it.rows
            )
            integralLogListResult.value = listDataUiState
        }, {
            // 失败时发布一个空列表的失败状态，用来收尾本次列表请求。
            integralLogListError(isRefresh, this, it)
        })
    }

    /**
     * Page counter for the product list, reset on refresh and advanced on success like
     * integralLogListNo.
     */
    var integralProductListNo = 1
    var integralProductListResult = MutableLiveData<ListDataUiState<IntegralProductBean>>()
    fun integralProductList(isRefresh: Boolean, pageSize: Int = 10) {
        integralProductListNo = if (isRefresh) 1 else integralProductListNo
        var map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = integralProductListNo.toString()
        request({
            integralProductListRequest(map)
        }, {
            integralProductListNo += 1
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                listData = it.rows
            )
            integralProductListResult.value = listDataUiState
        }, {
            integralProductListError(isRefresh, this, it)
        })
    }

    val queryIntegralAmountResult = MutableLiveData<ResultState<IntegralAmountBean>>()
    /**
     * 获取用户雨滴数量
     */
    fun queryIntegralAmount() {
        // This two-argument form of request posts the success or failure state straight into the
        // field, with no callback code here.
        request({ queryIntegralAmountRequest() }, queryIntegralAmountResult)
    }

    val signListResult = MutableLiveData<ResultState<ArrayList<SignListBean>>>()
    /**
     * 获取签到区日历
     */
    fun signList() {
        // Builds the current year-month key from the device clock; Calendar.MONTH counts from 0,
        // hence the +1, and single-digit months are zero-padded, so MONTH 2 gives month 3 and the
        // text "03".
        var calendar = Calendar.getInstance()
        var month = calendar.get(Calendar.MONTH) + 1
        var year = calendar.get(Calendar.YEAR)
        var monthThird = if (month < 10) "0${month}" else "${month}"
        var dateThird = "${year}-${monthThird}"
        // The call passes one String, so it cannot resolve to this no-argument member and does not
        // recurse.
        request({ signList(dateThird) }, signListResult)
    }

    val signResult = MutableLiveData<ResultState<SignBean>>()
    /**
     * 签到
     */
    fun sign() {
        request({ signRequest() }, signResult)
    }

    val signDaysResult = MutableLiveData<ResultState<Int>>()
    /**
     * 获取连续签到天数
     */
    fun signDays() {
        request({ signDaysRequest() }, signDaysResult)
    }

    val checkTodaySignResult = MutableLiveData<ResultState<Int>>()
    /**
     * 检查今天是否已签到
     */
    fun checkTodaySign() {
        request({ apiService.checkTodaySign() }, checkTodaySignResult)
    }

    val repairSignResult = MutableLiveData<Boolean>()

    /**
     * 补签
     */
    fun repairSign(date: String) {
        var map = HashMap<String, String>()
        map["signDate"] = date
        // 只有成功时才写入 true；失败时以提示显示错误信息。
        request({ repairSign(map) }, {
            repairSignResult.value = true
        }, { repairSignError(it) }, true)
    }

    val queryWelfareImg1Result = MutableLiveData<ResultState<String>>()
    /**
     * 查询福利图片1
     */
    fun queryWelfareImg1() {
        request({ queryWelfareImg1Request() }, queryWelfareImg1Result)
    }

    val queryWelfareImg2Result = MutableLiveData<ResultState<String>>()
    /**
     * 更多红包
     */
    fun queryWelfareImg2() {
        request({ queryWelfareImg2Request() }, queryWelfareImg2Result)
    }

    val betaApplyResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 申请内测
     */
    fun betaApply(moduleId: String) {
        var map = HashMap<String, String>()
        map["moduleId"] = moduleId
        request({ apiService.betaApply(map) }, betaApplyResult)
    }

    val productDetailResult = MutableLiveData<ResultState<IntegralProductBean>>()
    fun productDetail(productId: String) {
        request({ productDetailRequest(productId) }, productDetailResult)
    }

    val integralBannerListResult = MutableLiveData<ResultState<ArrayList<ProductBannerBean>>>()
    /**
     * 积分商品功能Banner列表
     */
    fun integralBannerList() {
        request({ apiService.integralBannerList() }, integralBannerListResult)
    }

    val addressListResult = MutableLiveData<ResultState<ArrayList<AddressBean>>>()
    /**
     * 获取积分商品订单地址列表
     */
    fun addressList() {
        request({ apiService.addressList() }, addressListResult)
    }

    /**
     * Page counter for the order list; same reset-on-refresh and advance-on-success rule as the
     * other two lists.
     */
    var queryOrderListNo = 1
    var queryOrderListResult = MutableLiveData<ListDataUiState<ProductOrderBean>>()
    fun queryOrderList(isRefresh: Boolean, state: String, pageSize: Int = 10) {
        queryOrderListNo = if (isRefresh) 1 else queryOrderListNo
        var map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = queryOrderListNo.toString()
        // "-1" means no state filter: the state key is then left out of the request entirely.
        if (state != "-1") {
            map["state"] = state
        }
        request({
            queryOrderListRequest(map)
        }, {
            // Advanced before building the result, so the counter already points at the next page
            // when observers react.
            queryOrderListNo += 1
            val listDataUiState = ListDataUiState(
                isSuccess = true,
                isRefresh = isRefresh,
                isEmpty = it.isEmpty(),
                isFirstEmpty = isRefresh && it.isEmpty(),
                hasMore = !isRefresh && !it.isEmpty(),
                listData = it.rows
            )
            queryOrderListResult.value = listDataUiState
        }, {
            queryOrderListError(isRefresh, this, it)
        })
    }

    val addAddressResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 增加一条订单地址
     */
    fun addAddress(
        province: String,
        city: String,
        area: String,
        detailAddr: String,
        fullName: String,
        phonenumber: String,
        isDefault: String
    ) {
        // Every field is sent as given, including empty strings, and isDefault travels as a string
        // rather than a Boolean.
        var map = HashMap<String, String>()
        map["province"] = province
        map["city"] = city
        map["area"] = area
        map["detailAddr"] = detailAddr
        map["fullName"] = fullName
        map["phonenumber"] = phonenumber
        map["isDefault"] = isDefault
        request({ apiService.addAddress(map) }, addAddressResult)
    }

    val editAddressResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 更新一条订单地址
     */
    fun editAddress(
        addrId: String,
        province: String,
        city: String,
        area: String,
        detailAddr: String,
        fullName: String,
        phonenumber: String,
        isDefault: String
    ) {
        var map = HashMap<String, String>()
        // Same fields as addAddress plus addrId, which picks the address being updated.
        map["addrId"] = addrId
        map["province"] = province
        map["city"] = city
        map["area"] = area
        map["detailAddr"] = detailAddr
        map["fullName"] = fullName
        map["phonenumber"] = phonenumber
        map["isDefault"] = isDefault
        request({ apiService.editAddress(map) }, editAddressResult)
    }

    val deleteAddressResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 删除一条订单地址
     */
    fun deleteAddress(addrId: String) {
        var map = HashMap<String, String>()
        map["addrId"] = addrId
        request({ apiService.deleteAddress(map) }, deleteAddressResult)
    }

    val integralPlaceOrderResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 下订单
     */
    fun integralPlaceOrder(productId: String, productNum: String, addrId: String = "", phonenumber: String = "") {
        var map = HashMap<String, String>()
        map["productId"] = productId
        map["productNum"] = productNum
        // Address and phone are optional; each goes into the map only when non-empty, so a call
        // with neither carries just productId and productNum.
        if (addrId.isNotEmpty()) {
            map["addrId"] = addrId
        }
        if (phonenumber.isNotEmpty()) {
            map["phonenumber"] = phonenumber
        }
        request({ integralPlaceOrderRequest(map) }, integralPlaceOrderResult)
    }

    val addressDetailResult = MutableLiveData<ResultState<AddressBean>>()
    /**
     * 获取收货地址详细信息
     */
    fun addressDetail(addrId: String) {
        request({ apiService.addressDetail(addrId) }, addressDetailResult)
    }

    val queryOrderDetailResult = MutableLiveData<ResultState<ProductOrderBean>>()
    /**
     * 获取订单详细信息
     */
    fun queryOrderDetail(id: String) {
        request({ queryOrderDetailRequest(id) }, queryOrderDetailResult)
    }

    val exchangeGetRuleResult = MutableLiveData<ResultState<String>>()
    /**
     * 获取兑换功能规则
     */
    fun exchangeGetRule() {
        request({ apiService.exchangeGetRule() }, exchangeGetRuleResult)
    }

    val exchangeQueryResult = MutableLiveData<ResultState<String>>()
    /**
     * 1.兑换码验证及获奖结果查询
     */
    fun exchangeQuery(key: String) {
        // First step of the exchange: the raw key is passed as is, whereas startExchange wraps it
        // in a map under cardKey.
        request({ apiService.exchangeQuery(key) }, exchangeQueryResult)
    }

    val startExchangeResult = MutableLiveData<ResultState<Boolean>>()
    /**
     * 2.开始兑换
     */
    fun startExchange(key: String) {
        var map = HashMap<String, String>()
        map["cardKey"] = key
        // startExchange is called with a map, so it resolves to a function other than this
        // String-taking member rather than calling itself.
        request({ startExchange(map) }, startExchangeResult)
    }
}
