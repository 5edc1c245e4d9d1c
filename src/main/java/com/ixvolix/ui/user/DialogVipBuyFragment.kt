/*
 * Runs a membership purchase screen: a three-column grid of products, a list of pay channels, and
 * observers that turn request results into UI updates and further requests. Choosing a product,
 * either by the first product list result or by a click, calls couponSelect. The coupon result
 * calls preferentialPriceV2, and that price result is written onto the pay button. Pressing pay
 * calls placeOrder with the current payType, channel id and couponId, and a result with a codeUrl
 * opens OrderPayDetailsActivity. When the screen resumes with a pending orderId, it polls
 * orderDetail once and shows whether the order was paid.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.VipProductBean
import com.ixvolix.databinding.DialogOpenVipFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ui.adapter.PayChannelListAdapter
import com.ixvolix.ui.adapter.VipBuyAdapter
import com.ixvolix.view.pop.BambooPayPopup
import com.ixvolix.view.pop.WxPayImgPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 购买会员弹窗fragment
 */
class DialogVipBuyFragment : BaseFragment<BaseViewModel, DialogOpenVipFragmentLayoutBinding>() ,View.OnClickListener{
    private val vipBuyAdapter: VipBuyAdapter by lazy { VipBuyAdapter()}
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel : RequestHomeModel by lazy { RequestHomeModel() }
    private val payChannelListAdapter: PayChannelListAdapter by lazy { PayChannelListAdapter() }
    /**
     * Replaced by each product list result, and passed to the grid adapter.
     */
    var vipInfoList = arrayListOf<VipProductBean>()
    /**
     * Product category from the arguments: "VIP" requests product list "0", any other value
     * requests "1".
     */
    var type:String = ""

    /**
     * The selected product. The coupon, price and order observers and most click paths dereference
     * it with !!, so they expect a product to be selected first.
     */
    var vipInfo: VipProductBean?=null
    var payChannelBean : PayChannelBean?= null
    var codeUrl:String = ""
    /**
     * Set by a successful order. It stays non-empty until orderDetail answers, and a non-empty
     * value makes onResume poll.
     */
    var orderId = ""
    /**
     * Coupon key from the last couponSelect result, empty when none applies. It is sent with
     * alipay, wxpay and kj orders.
     */
    var couponId = ""
    var payType = 2   // 1-支付宝  2-微信  3-其他渠道  4-竹豆
    var job : Job? = null
    var count: Int = 0
    /**
     * Main-thread scope owned by the fragment, used only by getResult.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)
    companion object{
        // Creates the fragment with the category stored under the "type" argument key.
        fun newInstance(type:String): DialogVipBuyFragment{
            val args = Bundle()
            args.putString("type", type)
            val fragment = DialogVipBuyFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // getString returns String?, and calling toString on a missing value yields the text
            // "null", which later picks product list "1".
            type = it.getString("type").toString()
        }
        mDatabind.click = this
        mDatabind.rvChannel.init(LinearLayoutManager(mActivity), payChannelListAdapter)
        mDatabind.rvList.init(GridLayoutManager(mActivity,3), vipBuyAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(mActivity, 10f),false))

        // Single-select: clears every flag, marks the clicked product, and starts the
        // coupon-then-price chain for it.
        vipBuyAdapter.setOnItemClickListener { adapter, view, position ->
            vipBuyAdapter.data.forEach {
                it.isChoose = false
            }
            vipBuyAdapter.data[position].isChoose = true
            vipInfo = vipBuyAdapter.data[position]
            vipBuyAdapter.notifyDataSetChanged()
            requestUserModel.couponSelect(vipInfo!!.productId)
        }

        payChannelListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = payChannelListAdapter.data[position]
            payChannelListAdapter.data.forEach {
                // Marks only the item whose channelId matches the clicked one, so exactly one
                // channel shows as chosen.
                it.isChoose = it.channelId == bean.channelId
            }

            // Maps the server payType string to the local code and remembers that channel's id.
            // Any value other than "alipay" or "wxpay" becomes 3 and uses bankChannelId.
            when(bean.payType){
                "alipay" -> {
                    payType = 1
                    alipayChannelId = bean.channelId
                }
                "wxpay" -> {
                    payType = 2
                    wxpayChannelId = bean.channelId
                }
                else -> {
                    payType = 3
                    bankChannelId = bean.channelId
                }
            }
            payChannelListAdapter.notifyDataSetChanged()
        }
        requestHomeModel.getPayChannelV2()
    }

    override fun lazyLoadData() {
        //在懒加载中 获取数据，仅在fragment 显示的时候才去获取数据
        requestUserModel.productList(if(type == "VIP") "0" else "1")
        requestUserModel.getMemberEquity()
        requestHomeModel.getImg("mall_text")
        requestHomeModel.getImg("mall_text1")
        requestUserModel.getBroadcast()
    }
    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
        // A successful payment reloads the products, and that reload runs couponSelect again.
        eventViewModel.paySuccess.observeInFragment(this, {
            requestUserModel.productList(if(type == "VIP") "0" else "1")
        })

        requestHomeModel.getPayChannelV2Result.observe(this){ resultState ->
            parseState(resultState,{
                // Only the first channel is preselected, and payType and its channel id follow it.
                // With an empty list nothing is chosen and payType keeps its default of 2.
                it.forEachIndexed { index, payChannelListBean ->
                    if(index==0){
                        payChannelListBean.isChoose = true
                        when(payChannelListBean.payType){
                            "alipay" -> {
                                payType = 1
                                alipayChannelId = payChannelListBean.channelId
                            }
                            "wxpay" -> {
                                payType = 2
                                wxpayChannelId = payChannelListBean.channelId
                            }
                            else -> {
                                payType = 3
                                bankChannelId = payChannelListBean.channelId
                            }
                        }
                    }
                }
                payChannelListAdapter.setList(it)
            })
        }

        requestUserModel.couponSelectResult.observe(this){ resultState ->
            parseState(resultState,{
                // Stores the coupon key, or an empty string when there is none. Then it asks for
                // the discounted price of the selected product with that coupon.
                couponId = if(it.key.isNotEmpty()) it.key else ""
                requestHomeModel.preferentialPriceV2(vipInfo!!.productId,couponId)
            },{})
        }

        requestHomeModel.preferentialPriceV2Result.observe(this){ resultState ->
            parseState(resultState,{
                // The button shows only the discounted price. The bamboo confirmation dialog reads
                // this text back.
                mDatabind.btnPay.text = "￥${it.payPrice}"
            },{})
        }

        requestUserModel.productListResult.observe(this){ resultState ->
            parseState(resultState,{
                vipInfoList.clear()
                vipInfoList = it
                // The first product becomes the default only when nothing is selected yet, so a
                // reload after payment keeps the current vipInfo.
                if(vipInfo == null){
                    vipInfo = vipInfoList[0]
                    vipInfoList[0].isChoose = true
                }
                requestUserModel.couponSelect(vipInfo!!.productId)
                vipBuyAdapter.setList(vipInfoList)
                vipBuyAdapter.notifyDataSetChanged()
            },{})
        }

        requestUserModel.placeOrderResult.observe(this){ resultState ->
            parseState(resultState,{ bean ->
                if(bean.codeUrl != null){
                    codeUrl = bean.codeUrl ?: ""
                    orderId = bean.orderId ?: ""
                    // payType 4 (bamboo) also falls to else, so it sends bankChannelId.
                    val payChannelId = when(payType){
                        1 -> alipayChannelId
                        2 -> wxpayChannelId
                        else -> bankChannelId
                    }
                    startActivity(
                        Intent(mActivity, OrderPayDetailsActivity::class.java)
                            .putExtra("payType",payType)
                            .putExtra("orderId",orderId)
                            .putExtra("channelId",payChannelId)
                            .putExtra("pullUpType",bean.pullUpType)
                            .putExtra("codeUrl",codeUrl))
                }
            },{
                // The insufficient-balance error carries three ";" separated parts. For example
                // "A;5.00;500" shows "支付差价￥5.00" and "还需支付500竹豆", and part A starts the detail
                // line. Confirming opens the bamboo payment popup with the price part.
                if(it.errorMsg.contains("竹豆余额不足")){
                    val splitStr = it.errorMsg.split(";")
                    val str = "支付差价￥${splitStr[1]}"
                    val str2 = "还需支付${splitStr[2]}竹豆"
                    val str3 = "${splitStr[0]}购买${vipInfo!!.productName}(100竹豆=1元）"
                    showTipsMessage(str,"取消",str2,str3, positiveAction = {
                        bambooPayPopup("支付差价￥${splitStr[1]}")
                    })
                }else{
                    ToastUtils.showShort(it.errorMsg)
                }
            })
        }

        requestUserModel.orderDetailResult.observe(this){ resultState ->
            parseState(resultState,{ bean ->
                if(bean.tradeState != null && bean.tradeState== 1){
                    orderId=""
                    dismissLoading()
                    showTipsMessage(cancelText = "", tips = "支付成功", positiveAction = {
                        mActivity.finish()
                        eventViewModel.paySuccess.value = true
                    })
                }else{
                    orderId=""
                    dismissLoading()
                    showTipsMessage(cancelText = "", tips = "当前订单未支付成功", positiveAction = {})
                }
            },{
                ToastUtils.showShort("查询服务器数据出错了~")
            })
        }

        requestUserModel.wXConfigResult.observe(this){ resultState ->
            parseState(resultState,{ str ->
                if(wxpayChannelId == "0"){
                    createWxImg(codeUrl)
                }else{
                   selectBrowser(codeUrl)
                }
            },{
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    /**
     * Shows the bamboo payment popup. Its callback switches payType to 4 and places an order with
     * the returned method string. For "zhudou_alipay" a confirmation about opening the browser
     * comes first.
     */
    fun bambooPayPopup(txt:String){
        val bambooPayPopup = BambooPayPopup(mActivity,txt)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(bambooPayPopup)
            .show()

        bambooPayPopup.positiveCallBack = {
            payType = 4
            if(it == "zhudou_alipay"){
                showTipsMessage(title = "提示", tips = "将要打开您的浏览器跳转支付宝支付", positiveAction = {
                    requestUserModel.placeOrder(vipInfo!!.productId,it)
                })
            }else{
                requestUserModel.placeOrder(vipInfo!!.productId,it)
            }
        }
    }

    /**
     * Waits one second on an IO coroutine, then queries the order status. The orderDetailResult
     * observer handles the answer.
     */
    fun getResult() {
        job = uiScope.launch {
            // 开启子协程并且指定在IO线程中执行代码
             launch(Dispatchers.IO) {
               delay(1000)
                requestUserModel.orderDetail(orderId)
             }
        }
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.v_btn_pay ->{
                // Pay presses are ignored until a product is selected.
                if(vipInfo != null){
                    when(payType){
                        1 ->{
                            requestUserModel.placeOrder(vipInfo!!.productId,"alipay",couponId, alipayChannelId)
                        }
                        2 ->{
                            requestUserModel.placeOrder(vipInfo!!.productId,"wxpay",couponId, wxpayChannelId)
                        }
                        3 ->{
                            requestUserModel.placeOrder(vipInfo!!.productId,"kj",couponId, bankChannelId)
                        }
                        else ->{
                            val str = mDatabind.btnPay.text.toString()
                            showTipsMessage(title = "提示", tips = "确认${str}购买  ${vipInfo!!.productName}", positiveAction = {
                                requestUserModel.placeOrder(vipInfo!!.productId,"zhudou")
                            })
                        }
                    }
                }
            }
            R.id.v_coupon ->{
                // Requests the coupon list for the selected product, or with an empty product id
                // when none is selected.
                requestUserModel.couponLogList(true,"0",vipInfo?.productId ?:"")
            }
        }
    }

    fun createWxImg(url:String){
        // Passes payType through so the popup knows which payment kind the image belongs to.
        val wxPayImgPopup = WxPayImgPopup(mActivity,url,payType)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(wxPayImgPopup)
            .show()
    }

    /**
     * Last chosen channel id per payment kind. These are set by the channel list result and by
     * clicks, and read when ordering and on the WeChat config result.
     */
    private var alipayChannelId = ""
    private var wxpayChannelId = ""
    private var bankChannelId = ""
    /**
     * Opens the URL with ACTION_VIEW. A failure to start it, such as no app to handle it, is
     * caught and reported with a toast.
     */
    private fun selectBrowser(url: String?) {
        if (url == null) return
        try {
            val webIntent = Intent()
            webIntent.action = Intent.ACTION_VIEW
            webIntent.data = Uri.parse(url)
            startActivity(webIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("链接错误或无浏览器")
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes coupon and price on return, since a coupon may have been picked on another
        // screen.
        if(vipInfo!=null){
            requestUserModel.couponSelect(vipInfo!!.productId)
        }
        // Returning from the payment screen with an open order starts the status check after a
        // one-second post. getResult adds another second, so the query goes out about two seconds
        // after resume.
        if(orderId!=""){
            mDatabind.rvList.postDelayed({
                getResult()
            },1000)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The product adapter holds countdown timers, which are cleared together with the view.
        vipBuyAdapter.clearAllDownTimer()
    }
}
