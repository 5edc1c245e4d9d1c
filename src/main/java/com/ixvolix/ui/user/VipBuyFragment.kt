/*
 * Shows the membership products for one tier (chosen by the "type" argument), lets the user pick a
 * product, a coupon and a pay channel, and places an order. initView sets up the three lists and
 * their tap handlers, lazyLoadData sends the first requests, and createObserver sends every reply
 * to a helper observer or handles it in place. An order reply sets orderId and, by its payType,
 * opens a browser, a QR popup or a bamboo popup. Each time the fragment resumes while orderId is
 * set, it checks the order again one second later, and a pending result can start a timer that
 * asks the user to check the payment. Mutable fields such as vipInfo, couponId, payType, the
 * channel ids, orderNum and isPause carry state between taps, replies and lifecycle callbacks.
 */
package com.ixvolix.ui.user

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.bean.VipNoticeBean
import com.ixvolix.bean.VipProductBean
import com.ixvolix.databinding.VipBuyFragmentLayoutBinding
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ext.init
import com.ixvolix.ext.loadImg
import com.ixvolix.ui.adapter.PayChannelListAdapter
import com.ixvolix.ui.adapter.VipBuyAdapter
import com.ixvolix.ui.adapter.VipQyAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.RxTimer
import com.ixvolix.view.pop.BambooPayPopup
import com.ixvolix.view.pop.ChooseCouponPopup
import com.ixvolix.view.pop.PayResultPopup
import com.ixvolix.view.pop.PaySuccessRepayPopup
import com.ixvolix.view.pop.UploadPaymentPopup
import com.ixvolix.view.pop.WxPayImgPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * initView sets the binding's click variable to this fragment, so the pay button and the coupon
 * row send their taps to onClick.
 */
class VipBuyFragment: BaseFragment<BaseViewModel, VipBuyFragmentLayoutBinding>(), View.OnClickListener {
    /**
     * These five are each built on first access by the initializer object passed to lazy, so the
     * first use in initView creates them.
     */
    internal val vipBuyAdapter: VipBuyAdapter by lazy(VipBuyAdapterProvider)
    internal val vipQyAdapter: VipQyAdapter by lazy(VipBuyQyAdapterProvider)
    internal val payChannelListAdapter: PayChannelListAdapter by lazy(VipBuyPayChannelListAdapterProvider)
    internal val requestUserModel: RequestUserModel by lazy(VipBuyRequestUserModelProvider)
    internal val requestHomeModel: RequestHomeModel by lazy(VipBuyRequestHomeModelProvider)
    var vipInfoList= arrayListOf<VipProductBean>()
    /**
     * Only the exact value "VIP" picks the VIP styling and product list "0". Any other value picks
     * the other styling and list "1".
     */
    var type:String=""
    /**
     * Holds the chosen product. It is set by a product list reply or an item tap, and several
     * handlers read it with !!, so they expect a product to be chosen first.
     */
    var vipInfo: VipProductBean? =null
    /**
     * Stays empty until an order reply arrives. Once it is non-empty, onResume starts the delayed
     * order-detail check.
     */
    var orderId:String=""
    /**
     * An empty value means no coupon. It is cleared again when the couponSelect request fails.
     */
    var couponId:String=""
    var count=0
    /**
     * Meanings: 1 is alipay, 2 is wxpay, 3 is the bank channel (sent as "kj"), and 4 is set by the
     * bamboo popup. onClick treats any value other than 1 to 3 as the "zhudou" confirmation path.
     */
    var payType=2//默认2微信
    /**
     * Each pay type keeps its own last-tapped channel id, so switching back to a type reuses its
     * earlier id.
     */
    internal var wxpayChannelId:String=""
    internal var alipayChannelId:String=""
    internal var bankChannelId:String=""
    var payChannelBean: PayChannelBean? =null
    /**
     * getResult launches into this main-dispatcher scope, and job keeps the most recent launch.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)
    var job: Job? = null
    internal var rxTimer: RxTimer? = null
    /**
     * Set to 0 on a pay tap, on a failed order, on an order-detail error and on each timer tick.
     * The pending-order timer starts only while it is 0.
     */
    internal var orderNum=0
    internal var isPause=false
    private var currentLineValue=1//属线订阅值
    internal var dramaId=""
    internal var payImgPopup: WxPayImgPopup? = null
    /**
     * True only after the repay popup's callback. A pay tap or a successful order reply sets it
     * back to false.
     */
    private var isAddPurchase=false
    /**
     * Filled by a "wx" order reply. The wXConfigResult handler opens the scanner only while it is
     * non-empty.
     */
    var codeUrl:String=""
    companion object {
        /**
         * Stores the tier under "type" in the arguments, and initView reads it back from there.
         */
        fun newInstance(type: String): VipBuyFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = VipBuyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // If no "type" string was stored, toString on null gives "null". That is not "VIP", so
            // the fragment takes the non-VIP path.
            type = arguments!!.getString("type").toString()
        }
        // This timer is cancelled before each new order and again in onDestroyView.
        rxTimer= RxTimer()
        mDatabind.vipNotice.setTextSize(10)
        mDatabind.click=this
        mDatabind.rvChannel.init(LinearLayoutManager(mActivity),payChannelListAdapter)
        mDatabind.rvList.init(GridLayoutManager(mActivity,3),vipBuyAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3,DensityUtil.dip2px(mActivity,10f), false ))
        // Single choice: every flag is cleared, the tapped product is marked and stored, and then
        // the coupon that fits this product is requested. Its reply arrives at couponSelectResult.
        vipBuyAdapter.setOnItemClickListener { adapter, view, position ->
            for (data in vipBuyAdapter.data){
                data.isChoose=false
            }
            vipBuyAdapter.data[position].isChoose=true
            vipInfo=vipBuyAdapter.data[position]
            vipBuyAdapter.notifyDataSetChanged()
            requestUserModel.couponSelect(vipInfo!!.productId)

        }
        mDatabind.rvQy.init(LinearLayoutManager(mActivity),vipQyAdapter)
        mDatabind.vipCard.setBackgroundResource(if(type=="VIP")R.mipmap.mine_fragment_vip1_bg_icon else R.mipmap.mine_fragment_svip1_bg_icon)
        if(type=="VIP"){
            mDatabind.vBot1.setBackgroundResource(R.drawable.shape_white_top_10dp_bg  )
            mDatabind.ivNotification.setImageResource(R.mipmap.vip_nitification_icon)
            // Only the VIP tier asks for the preferential price, and the reply comes back through
            // getHighestPreferentialPriceResult.
            requestUserModel.getPreferentalPriceBean()
            if(CacheUtil.getUser()?.validTime!=null){
                mDatabind.tvTips1.text="VIP权益到期时间："+CacheUtil.getUser()?.validTime
            }else{
                mDatabind.tvTips1.text="VIP权益畅听VIP剧集 | SVIP剧集不可听"

            }
        }else{
            mDatabind.vBot1.setBackgroundResource(R.drawable.shape_white_top_10dp_bg  )
            mDatabind.ivNotification.setImageResource(R.mipmap.svip_nitification_icon)
            // The upgrade view is hidden for every tier except "VIP".
            mDatabind.vUpLevel.visibility=View.GONE
            if(CacheUtil.getUser()?.svipValidTime!=null){
                mDatabind.tvTips1.text="SVIP权益到期时间："+CacheUtil.getUser()?.svipValidTime
            }else{
                mDatabind.tvTips1.text="SVIP畅听全站所有剧集"

            }
        }
        mDatabind.tvVipName.text=getString(R.string.app_name)
        mDatabind.tvVipName.setTextColor(if(type=="VIP") ContextCompat.getColor(mActivity,R.color.color_5e4739) else ContextCompat.getColor(mActivity,R.color.white))

        mDatabind.tvTips1.setTextColor(if(type=="VIP") ContextCompat.getColor(mActivity,R.color.color_5e4739) else ContextCompat.getColor(mActivity,R.color.white))
        //通道
        requestHomeModel.getPayChannelV2()
        // Every entry whose channelId equals the tapped one is marked chosen. For example, tapping
        // an "alipay" entry with id "a1" sets alipayChannelId to "a1" and payType to 1, so the
        // next pay tap sends "alipay" with "a1". Any payType string other than "wxpay" or "alipay"
        // is treated as the bank channel.
        payChannelListAdapter.setOnItemClickListener{ adapter, view, position ->
            val bean = payChannelListAdapter.data[position]
            for ( data in payChannelListAdapter.data){
                data.isChoose = data.channelId == bean.channelId
            }
            when(bean.payType){
                "wxpay"->{
                    wxpayChannelId = bean.channelId
                    payType = 2
                }
                "alipay"->{
                    alipayChannelId = bean.channelId
                    payType = 1
                }
                else->{
                    bankChannelId = bean.channelId
                    payType = 3
                }
            }
            payChannelListAdapter.notifyDataSetChanged()

        }
    }

    override fun lazyLoadData() {
        // The product list is requested as "0" for VIP and as "1" for any other tier, matching the
        // styling chosen in initView.
        requestUserModel.productList(if(type=="VIP")"0" else "1")
        requestUserModel.payConfig()
        requestUserModel.getMemberTextList()
        requestHomeModel.getImg("mall_text")
        requestHomeModel.getImg("mall_text1")
        requestUserModel.getBroadcast()

    }
    /**
     * mcouponId passes in the current selection. On confirm, the coupon's price is shown with a
     * "-" prefix, its key becomes couponId, and the chosen product is priced again with that
     * coupon.
     */
    fun showChooseCouponPopup(datas: ArrayList<CouponBean>, mcouponId: String) {
        val popup = ChooseCouponPopup(mActivity,datas,mcouponId)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.positiveCallBack = {
            mDatabind.tvCoupon.text="-"+it.price
            mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(mActivity,R.color.color_ee8a87))
            couponId=it.key
            requestHomeModel.preferentialPriceV2(vipInfo!!.productId,couponId)
        }
    }


    /**
     * Each result is observed with this fragment as owner. In parseState, the first lambda handles
     * success and the second, where one is given, handles failure.
     */
    override fun createObserver() {
        requestUserModel.getHighestPreferentialPriceResult.observe(this){
            it.parseState({
                PreferentialPriceObserver(this).invoke(it)
            })
        }
        requestHomeModel.getPayChannelV2Result.observe(this){
            it.parseState({
                PayChannelListObserver(this).invoke(it)
                // The pay-channel row is hidden whenever the channel list comes back empty.
                mDatabind.llPayChannel.visibility=if(it.isNotEmpty()) View.VISIBLE else View.GONE

            })
        }
        requestUserModel.couponLogListResult.observe(this){
            // Only coupons with isAllowUse are offered. If the reply is empty, no popup opens, but
            // a non-empty reply with no usable coupons still opens one with an empty list.
            if (it.listData.size>0){
                val arr=it.listData  as ArrayList<CouponBean>
                val resultArr=ArrayList<CouponBean>()
                arr.forEach {
                    if (it.isAllowUse){
                        resultArr.add(it)
                    }
                }
                showChooseCouponPopup(resultArr,couponId)
                }
        }
        requestUserModel.couponSelectResult.observe(this){
            it.parseState({
                VipBuyCouponChanged(this).invoke(it)
            },{
                // After a failure the coupon is dropped and the price is requested again without
                // it, so the shown price falls back to the price with no coupon.
                VipBuyCouponFailed(this).invoke(it)
                couponId=""
                requestHomeModel.preferentialPriceV2(vipInfo!!.productId,couponId)
            })
        }
        requestHomeModel.preferentialPriceV2Result.observe(this){
            it.parseState({
                VipBuyPreferentialPriceChanged(this).invoke(it)
            },{
                VipBuyPreferentialPriceFailed.invoke(it)
            })
        }
        requestUserModel.getMemberTextListResult.observe(this){
            it.parseState({
                VipBuyEquityListChanged(this).invoke(it)
            })
        }
        requestUserModel.getBroadcastResult.observe(this) {
            it.parseState({
                VipBuyTipsChanged(this).invoke(it)
            },{ VipBuyTipsFailed.invoke(it) })
        }
        requestHomeModel.getImgResult5.observe(this){

            it.parseState( {
                VipBuyTipsHtmlChanged(this).invoke(it)
            },{
                VipBuyTipsHtmlFailed.invoke(it)
            })

        }
        requestHomeModel.getImgResult6.observe(this) {

            it.parseState({
                VipBuyTips2HtmlChanged(this).invoke(it)
            }, {
                VipBuyTips2HtmlFailed.invoke(it)
            })

        }
        requestUserModel.productListResult.observe(this){
            it.parseState({
                VipInfoListObserver(this).invoke(it)
            },{
                VipInfoListErrorObserver.invoke(it)
            })
        }
        // The coupon text is empty only when couponPrice is exactly "-0". Otherwise it is prefixed
        // with "-", so "5" becomes "-5". The reply's payType then decides where the user is sent
        // to pay.
        requestUserModel.placeOrderResult.observe(this){
            it.parseState ({
                isAddPurchase=false
                mDatabind.tvMoney.text=it.currentPrice
                mDatabind.tvCoupon.text=if(it.couponPrice=="-0")"" else "-"+it.couponPrice

                orderId=it.orderId ?: ""
                when(it.payType){
                    "bamboo"->{
                        // A blank payUrl does nothing. With isHuanFuPay the URL opens in a
                        // browser, and otherwise the bamboo popup opens with a text chosen by
                        // whether payType is 1.
                        if (it.payUrl.isNotBlank()){
                            if (it.isHuanFuPay){
                                selectBrowser(it.payUrl)
                            }else{//竹斗支付弹窗
                                val txt = if (payType==1){
                                    "zhudou_alipay"
                                }else{
                                    "zhudou_wxpay"
                                }
                                bambooPayPopup(txt)
                            }
                        }
                    }
                    "wx"->{
                        // codeUrl is kept so that the later wXConfigResult handler can open the
                        // scanner, and the QR popup is shown now.
                        codeUrl = it.codeUrl ?: ""
                        createWxImg(codeUrl)
                    }
                    else->{//支付宝
                        selectBrowser(it.payUrl)
                    }

                }
                // This check runs after any pay type. Users with isLoginVip get a confirmation,
                // and confirming opens the payment-proof upload popup.
                if (CacheUtil.getUser()?.isLoginVip == true){
                    showTipsMessage(title = "提示", tips = "确认"+mDatabind.btnPay.text.toString()+"购买  "+vipInfo!!.productName, positiveAction = {
                        uploadPaymentDialog()
                    })
                }
            },{
                // Setting this to 0 lets a later pending order-detail result start the reminder
                // timer again.
                orderNum=0
                // The message "现在去购买" is matched exactly; only that text opens the failure result
                // popup, and any other text goes to OrderErrorObserver.
                if (it.errorMsg=="现在去购买"){
                    showPayResultPopup(false,type)
                }else{
                    OrderErrorObserver(this).invoke(it)
                }
            })
        }
        requestHomeModel.dramaDetailResult.observe(this){
            it.parseState({
                BuyDramaObserver(this).invoke(it)
            })
        }
        requestUserModel.orderDetailResult.observe(this){
            it.parseState({
                // tradeState 1 (paid) is handled by WxPayStatusObserver below; this chain handles
                // only 2 (cancelled) and 0 (still pending).
                if (it.tradeState==2) { //已取消
                    showTipsMessage( "确定", title = "取消订单", tips = "您已经取消支付", positiveAction = {})
                }else if (it.tradeState==0){
                    if(orderNum==0){
                        // The interval is 6 × 1000 = 6000 ms when bankCardSwitch is true and 4 ×
                        // 1000 = 4000 ms otherwise, including when no pay config is cached.
                        val num = if(CacheUtil.getPaySettingConfig()?.bankCardSwitch==true) 6 else 4
                        rxTimer?.interval(
                            (1000 * num).toLong()
                        ) { number ->
                            if (number != null) {
                                orderNum = 0
                                // isPause is set in onPause and cleared by WxPayStatusObserver
                                // after each order-detail result.
                                if(!isPause){
                                    showTipsMessage(
                                        "现在去购买",
                                        "取消",
                                        "温馨提示",
                                        "如果您已完成支付请点击 查看支付结果",
                                        {
                                            showPayResultPopup(false,type)
                                        })
                                }
                            }
                        }
                    }
                }
                // Counts unpaid results (orderNum++) after the pending check above.
                WxPayStatusObserver(this).invoke(it)
            },{
                // On an error the counter is reset, so the next pending result can start the timer
                // again.
                WxPayErrorObserver(this).invoke(it)
                orderNum=0
            })
        }
        requestUserModel.wXConfigResult.observe(this){
            // The scanner opens only after a "wx" order has set codeUrl. orderDetail is requested
            // only if startActivity succeeds, and if it throws, a toast is shown.
            it.parseState({
                PayUrlObserver(this).invoke(it)
                try {
                    if (codeUrl!=""){
                        val data = Intent(Intent.ACTION_VIEW)
                        data.setData(Uri.parse("weixin://scanqrcode"))
                        startActivity(data)
                        requestUserModel.orderDetail(orderId)
                    }
                } catch (ex:Exception) {
                    ToastUtils.showShort("没有微信APP")
                }
            },{
                PayUrlErrorObserver.invoke(it)
            })
        }

    }
    /**
     * The callback first sets payType to 4. "zhudou_alipay" asks for confirmation before leaving
     * for the browser, and any other text places the order at once using that text as the pay
     * method.
     */
    fun bambooPayPopup(txt:String) {
        val popup = BambooPayPopup(mActivity,txt)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.positiveCallBack = {
            payType=4
            if (it=="zhudou_alipay"){
                showTipsMessage(title = "提示", tips = "将要打开您的浏览器跳转支付宝支付", positiveAction = BambooPayPopupAction(this, it))
            }else{
                requestUserModel.placeOrder(vipInfo!!.productId,it)
            }
        }
    }

    fun getResult() {
        // The order-detail request is launched on the IO dispatcher inside a coroutine scope bound
        // to the main thread, one second later (refreshOrderDetail); its result arrives through
        // orderDetailResult.
        job = uiScope.launch {
            launch(Dispatchers.IO) {
                refreshOrderDetail()
            }
        }
    }

    /**
     * The pay button does nothing until a product is chosen. Before ordering it cancels any
     * running reminder timer and resets the counter, then places the order by payType.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_btn_pay -> {
                isAddPurchase=false
                vipInfo?.apply {
                    rxTimer?.cancel()
                    orderNum=0
                    if(payType==1)requestUserModel.placeOrder(vipInfo!!.productId,"alipay",couponId,alipayChannelId)
                    else if(payType==2) requestUserModel.placeOrder(vipInfo!!.productId,"wxpay",couponId,wxpayChannelId)
                    else if(payType==3) requestUserModel.placeOrder(vipInfo!!.productId,"kj",couponId,bankChannelId)
                    else{
                        showTipsMessage(title = "提示", tips = "确认"+mDatabind.btnPay.text.toString()+"购买  "+vipInfo!!.productName, positiveAction = {
                            requestUserModel.placeOrder(vipInfo!!.productId,"zhudou")
                        })
                    }



                }
            }
            R.id.v_coupon -> {
                // Without a selected product the coupon row does nothing, because vipInfo is set
                // only by the product list reply or an item tap.
                vipInfo?.let { requestUserModel.couponLogList(true,"0",it.productId) }

            }
        }
    }
    /**上传支付凭证弹窗*/
    private fun uploadPaymentDialog() {
        val popup = UploadPaymentPopup(mActivity)
        // This popup is not closed by an outside tap and, unlike the others here, is not set to be
        // destroyed on dismiss.
        XPopup.Builder(mActivity).autoOpenSoftInput(false).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    /**
     * The popup is kept in payImgPopup. The builder attaches it through asCustom, and show is then
     * called on the popup itself.
     */
    fun createWxImg(url: String) {
        payImgPopup = WxPayImgPopup(
            mActivity,
            url,payType
        )
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(payImgPopup)
        if (payImgPopup != null) {
            payImgPopup!!.show()
        }
    }

    /**
     * 判断是否有默认处理该Intent的应用（非系统选择器）
     */
    fun hasPreferredApplication(context: Context, intent: Intent?): Boolean {
        // With MATCH_DEFAULT_ONLY, when several apps match and none is the default, the match is
        // the system chooser from package "android", so the method returns false.
        val pm = context.packageManager
        val result = pm.resolveActivity(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
        return "android" != result!!.activityInfo.packageName
    }

    //支付宝跳转网页 支付
    internal fun selectBrowser(url: String?) { //选择浏览器
        // A null url does nothing. If startActivity fails, for example when the URI cannot be
        // handled or there is no browser, the stack trace is printed and a toast is shown.
        url?.let {
            try {
                val browser = Intent()
                browser.setAction(Intent.ACTION_VIEW)
                browser.setData(Uri.parse(url))
                startActivity(browser)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("链接错误或无浏览器")
            }
        }
    }
    private fun showPayResultPopup(isSuccess:Boolean,type:String) {
        // The popup gets the current orderId and tier, and its resultCallBack is set to
        // VipBuyPaySuccessSetter after it is shown.
        val popup = PayResultPopup(mActivity,isSuccess,orderId,type)
        XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.resultCallBack = VipBuyPaySuccessSetter
    }
    override fun onResume() {
        super.onResume()
        // Each resume checks the coupon again for the chosen product and, when an order exists,
        // starts getResult one second later through rvList.
        vipInfo?.apply {
            requestUserModel.couponSelect(productId)
        }
        if (orderId!= ""){
            mDatabind.rvList.postDelayed({
                getResult()
            },1000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared elsewhere after order-detail results. While it is true, timer ticks show no
        // reminder.
        isPause=true
    }

    override fun onDestroyView() {
       super.onDestroyView()
        // Stops the reminder timer and the adapter's countdown timers when the view goes away.
        rxTimer?.cancel()
        vipBuyAdapter.clearAllDownTimer()
    }
    /**
     * Confirming the repay sets isAddPurchase and orders lotteryProductId without a coupon. It
     * uses alipay with alipayChannelId when payType is 1, and wxpay with wxpayChannelId for any
     * other value.
     */
    private fun showRePayPopup(lotteryProductId:String,lotteryProductName:String) {
        val popup = PaySuccessRepayPopup(mActivity,lotteryProductName)
        XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.repayCallBack = {
            isAddPurchase=true
            requestUserModel.placeOrder(lotteryProductId,if (payType==1) "alipay" else "wxpay", payChannel = if (payType==1) alipayChannelId else wxpayChannelId)
        }
    }
}
