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

class VipBuyFragment: BaseFragment<BaseViewModel, VipBuyFragmentLayoutBinding>(), View.OnClickListener {
    private val vipBuyAdapter: VipBuyAdapter by lazy { VipBuyAdapter(ArrayList()) }
    private val vipQyAdapter: VipQyAdapter by lazy { VipQyAdapter(ArrayList()) }
    private val payChannelListAdapter: PayChannelListAdapter by lazy { PayChannelListAdapter(ArrayList()) }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    var vipInfoList= arrayListOf<VipProductBean>()
    var type:String=""
    var vipInfo: VipProductBean? =null
    var orderId:String=""
    var couponId:String=""
    var count=0
    var payType=2//默认2微信
    private var wxpayChannelId:String=""
    private var alipayChannelId:String=""
    private var bankChannelId:String=""
    var payChannelBean: PayChannelBean? =null
    var uiScope = CoroutineScope(Dispatchers.Main)
    var job: Job? = null
    private var rxTimer: RxTimer? = null
    private var orderNum=0
    private var isPause=false
    private var currentLineValue=1//属线订阅值
    private var dramaId=""
    private var payImgPopup: WxPayImgPopup? = null
    private var isAddPurchase=false
    var codeUrl:String=""
    companion object {
        /**
         * The type argument decides VIP or SVIP styling, product list and pay channels; every
         * value other than "VIP" is treated as SVIP.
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
            // A missing "type" key gives the string "null", which the checks below treat as SVIP.
            type = arguments!!.getString("type").toString()
        }
        rxTimer= RxTimer()
        mDatabind.vipNotice.setTextSize(10)
        mDatabind.click=this
        mDatabind.rvChannel.init(LinearLayoutManager(mActivity),payChannelListAdapter)
        mDatabind.rvList.init(GridLayoutManager(mActivity,3),vipBuyAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3,DensityUtil.dip2px(mActivity,10f), false ))
        // Only one product may be chosen at a time; the tap clears every flag, marks the tapped
        // row, and asks for the best coupon for that product.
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
            requestUserModel.getPreferentalPriceBean()
            if(CacheUtil.getUser()?.validTime!=null){
                mDatabind.tvTips1.text="VIP权益到期时间："+CacheUtil.getUser()?.validTime
            }else{
                mDatabind.tvTips1.text="VIP权益畅听VIP剧集 | SVIP剧集不可听"

            }
        }else{
            mDatabind.vBot1.setBackgroundResource(R.drawable.shape_white_top_10dp_bg  )
            mDatabind.ivNotification.setImageResource(R.mipmap.svip_nitification_icon)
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
        payChannelListAdapter.setOnItemClickListener{ adapter, view, position ->
            val bean = payChannelListAdapter.data[position]
            // Channel selection is exclusive by channelId; only the channel id for the tapped pay
            // type is updated, and ids stored earlier for other types are kept.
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
        // Product type "0" is requested for VIP and "1" for every other type.
        requestUserModel.productList(if(type=="VIP")"0" else "1")
        requestUserModel.payConfig()
        requestUserModel.getMemberTextList()
        requestHomeModel.getImg("mall_text")
        requestHomeModel.getImg("mall_text1")
        requestUserModel.getBroadcast()

    }
    fun showChooseCouponPopup(datas: ArrayList<CouponBean>, mcouponId: String) {
        val popup = ChooseCouponPopup(mActivity,datas,mcouponId)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.setPositiveCallBack {
            mDatabind.tvCoupon.text="-"+it.price
            mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(mActivity,R.color.color_ee8a87))
            couponId=it.key
            requestHomeModel.preferentialPriceV2(vipInfo!!.productId,couponId)
        }
    }


    override fun createObserver() {
        requestUserModel.getHighestPreferentialPriceResult.observe(this){
            it.parseState({
                if(it.vipOpenPriorityStatus){
                    mDatabind.vUpLevel.visibility=View.VISIBLE
                    mDatabind.tvUpLevelPriceName.text=it.isPreferentialPriceBean?.dramaName
                    mDatabind.tvUpLevelSolt.text=it.isPreferentialPriceBean?.solt
                    mDatabind.tvUpLevelPrice.text="¥"+it.isPreferentialPriceBean?.price
                    mDatabind.tvUpLevelTime.text="="+it.isPreferentialPriceBean?.time+"小时"
                }else{
                    mDatabind.vUpLevel.visibility=View.GONE
                }
            })
        }
        requestHomeModel.getPayChannelV2Result.observe(this){
            it.parseState({
                // Only "VIP" selects the VIP channel set; any other type value uses the SVIP set.
                payChannelBean = when(type){
                    "VIP" -> it.data?.vipPayChannel
                    else -> it.data?.svipPayChannel
                }
                mDatabind.llPayChannel.visibility=if(payChannelBean != null) View.VISIBLE else View.GONE
                // A null channel bean or channel list throws at the non-null assertion and is
                // swallowed, leaving the adapter's list unchanged while the section is hidden.
                try {
                    payChannelListAdapter.setList(payChannelBean?.channelList!!)
                } catch (e: Exception) {
                }

            })
        }
        requestUserModel.couponLogListResult.observe(this){
            // An empty coupon list opens no popup; otherwise only coupons with isAllowUse are
            // offered, and the popup may still open with an empty list.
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
                couponId=it.key
                mDatabind.tvCoupon.text="-"+it.price
                mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(mActivity,R.color.color_ee8a87))
                requestHomeModel.preferentialPriceV2(vipInfo?.productId,couponId)
            },{
                couponId=""
                requestHomeModel.preferentialPriceV2(vipInfo?.productId,couponId)
            })
        }
        requestHomeModel.preferentialPriceV2Result.observe(this){
            it.parseState({
                try {
                    // The investment discount row is shown only in vip mode for a product whose
                    // vipLevel is "0".
                    if(it.vipMode&&vipInfo?.vipLevel=="0"){
                        mDatabind.ll3.visibility=View.VISIBLE
                        mDatabind.tvDiscountPrice.text =  it.investmentPrice
                    }else{
                        mDatabind.ll3.visibility=View.GONE
                    }

                    dramaId=it.lotteryProductId
                    // The VIP discount row is hidden when couponPrice is blank or "0", or when
                    // vipPrice is "0".
                    if (it.couponPrice.isNullOrBlank() || it.couponPrice == "0"|| it.vipPrice == "0"){
                        mDatabind.v2.visibility = View.GONE
                    }else{
                        mDatabind.v2.visibility = View.VISIBLE
                        mDatabind.tvVipDiscountPrice.text = it.vipPrice
                    }
                    // A blank solt10Price hides the whole line price block; otherwise the block is
                    // made visible again after the free-listen checks, even when isFreeListen has
                    // just hidden it.
                    if (it.solt10Price.isNullOrBlank()){
                        mDatabind.v3.visibility = View.GONE
                    }else{
                        mDatabind.tvL01Price.text = it.solt10Price
                        mDatabind.tvL02Price.text = it.solt20Price
                        mDatabind.tvL03Price.text = it.solt30Price

                        if (it.dramaOwnFree) {
                            mDatabind.btnPay.text = "免费听"
                            mDatabind.tvY.visibility = View.GONE
                            mDatabind.llPrice.visibility = View.GONE
                        } else if (it.seasonOwnFree) {
                            mDatabind.btnPay.text = "免费听"
                            mDatabind.tvY.visibility = View.GONE
                            mDatabind.llPrice.visibility = View.GONE
                        } else if (it.lotteryProductOwnFree) {
                            mDatabind.btnPay.text = "免费听"
                            mDatabind.tvY.visibility = View.GONE
                            mDatabind.llPrice.visibility = View.GONE
                        } else {
                            if(it.isFreeListen){
                                mDatabind.btnPay.text="免费听"
                                mDatabind.v3.visibility= View.GONE
                                mDatabind.tvY.visibility=View.GONE
                                mDatabind.llPrice.visibility=View.GONE
                            }else{
                                mDatabind.tvY.visibility = View.VISIBLE
                                mDatabind.llPrice.visibility = View.VISIBLE
                            }


                        }

                        mDatabind.v3.visibility = View.VISIBLE

                    }
                    // The button text is overwritten from currentValue after the block above, so
                    // any "免费听" text set earlier does not stay: 1, 2 and 3 map to 3, 12 and 24
                    // hours, and other values show a generic label.
                    currentLineValue = it.currentValue
                    mDatabind.btnPay.text = when (currentLineValue) {
                        1 -> "立即订阅3小时"
                        2 -> "立即订阅12小时"
                        3 -> "立即订阅24小时"
                        else -> "立即订阅"
                    }
                } catch (e: Exception) {

                }
            },{

            })
        }
        requestUserModel.getMemberTextListResult.observe(this){
            it.parseState({
                mDatabind.tvIntroduce.text=it.text
            })
        }
        requestUserModel.getBroadcastResult.observe(this) {
            it.parseState({
                val noticeList=ArrayList<VipNoticeBean>()
                if (it.broadcastTxt.isNotEmpty()) {
                    it.broadcastTxt.forEach {itb->
                        noticeList.add(VipNoticeBean(itb,ContextCompat.getColor(mActivity,R.color.color_f07234)))
                    }
                }else{
                    noticeList.add(VipNoticeBean("恭喜138****0000在站内成功开通了月度会员",ContextCompat.getColor(mActivity,R.color.color_f07234)))
                    noticeList.add(VipNoticeBean("欢迎139****0000成为近期新的正式用户",ContextCompat.getColor(mActivity,R.color.color_f07234)))
                }
                mDatabind.vipNotice.setData(noticeList)
            },{})
        }
        requestHomeModel.getImgResult5.observe(this){

            it.parseState( {
                mDatabind.ivT1.loadImg(it.realUrl)
            },{

            })

        }
        requestHomeModel.getImgResult6.observe(this) {

            it.parseState({
                mDatabind.ivT2.loadImg(it.realUrl)
            }, {

            })

        }
        requestUserModel.productListResult.observe(this){
            it.parseState({

                // The tips text is updated when either list has items, even if the list for this
                // fragment's type is empty.
                if (it.vipProductList.size>0||it.svipProductList.size>0){
                    mDatabind.tvTips3.text=it.threeMsg
                }

                // The adapter is filled before the empty check, so an empty list still clears the
                // grid before the section is hidden.
                vipBuyAdapter.setList(if (type=="VIP")it.vipProductList else it.svipProductList)
                if (type=="VIP"){
                    if (it.vipProductList.size==0){
                        mDatabind.llVipxw.visibility=View.GONE
                        return@parseState
                    }
                    for (data in it.vipProductList){
                        data.isChoose=false
                    }
                    // The first product is preselected, and prices are requested for it with the
                    // current couponId.
                    it.vipProductList[0].isChoose=true
                    vipInfo=it.vipProductList[0]
                }else{
                    if (it.svipProductList.size==0){
                        mDatabind.llVipxw.visibility=View.GONE
                        return@parseState
                    }
                    for (data in it.svipProductList){
                        data.isChoose=false
                    }
                    it.svipProductList[0].isChoose=true
                    vipInfo=it.svipProductList[0]
                }
                requestHomeModel.preferentialPriceV2(vipInfo?.productId,couponId)
            },{

            })
        }
        requestUserModel.placeOrderResult.observe(this){
            it.parseState ({
                // isAddPurchase is cleared on every placed order, including a repurchase started
                // from showRePayPopup.
                isAddPurchase=false
                mDatabind.tvMoney.text=it.currentPrice
                // A coupon price of "-0" means no discount, and the coupon text is cleared instead
                // of showing "--0".
                mDatabind.tvCoupon.text=if(it.couponPrice=="-0")"" else "-"+it.couponPrice

                orderId=it.orderId
                // The server's payType decides the flow: "bamboo" opens either the browser or the
                // bamboo popup, "wx" shows the QR image, and anything else opens payUrl in the
                // browser.
                when(it.payType){
                    "bamboo"->{
                        // With a blank payUrl the bamboo branch does nothing, so no payment screen
                        // appears.
                        if (it.payUrl.isNotBlank()){
                            if (it.isHuanFuPay){
                                selectBrowser(it.payUrl)
                            }else{//竹斗支付弹窗
                                // The local payType is 1 only after the Alipay channel was picked,
                                // so every other channel choice leads to the WeChat bamboo
                                // variant.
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
                        codeUrl = it.codeUrl
                        createWxImg(codeUrl)
                    }
                    else->{//支付宝
                        selectBrowser(it.payUrl)
                    }

                }
                // For users flagged isLoginVip, a confirmation tip is shown after the payment
                // screen, and confirming it opens the payment proof upload dialog.
                if (CacheUtil.getUser()?.isLoginVip == true){
                    showTipsMessage( null,null,"提示","确认"+mDatabind.btnPay.text.toString()+"购买  "+vipInfo!!.productName,{
                        uploadPaymentDialog()
                    })
                }
            },{
                // On a failed order, orderNum is reset so that a later pending status can start
                // the polling timer again.
                orderNum=0
                // The message "现在去购买" is matched exactly; only that text opens the failure result
                // popup, and any other text is shown as a plain tip.
                if (it.msg=="现在去购买"){
                    showPayResultPopup(false,type)
                }else{
                    showTipsMessage( null,null,"提示",it.msg,{})
                }
            })
        }
        requestHomeModel.dramaDetailResult.observe(this){
            it.parseState({
                // The free cases are checked in order and each returns early, so the vipLevel "3"
                // purchase label applies only when no free flag is set.
                if (it.seasonOwnFree) {
                    mDatabind.btnPay.text = "免费听"
                    mDatabind.tvY.visibility = View.GONE
                    mDatabind.llPrice.visibility = View.GONE
                    return@parseState
                }
                if (it.lotteryProductOwnFree) {
                    mDatabind.btnPay.text = "免费听"
                    mDatabind.tvY.visibility = View.GONE
                    mDatabind.llPrice.visibility = View.GONE
                    return@parseState
                }

                if(it.isFreeListen){
                    mDatabind.btnPay.text="免费听"
                    mDatabind.tvY.visibility=View.GONE
                    mDatabind.llPrice.visibility=View.GONE
                    return@parseState
                }
                if(it.vipLevel=="3"){
                    mDatabind.btnPay.text="立即购买"
                    mDatabind.tvY.visibility=View.GONE
                    mDatabind.llPrice.visibility=View.GONE
                }

            })
        }
        requestUserModel.orderDetailResult.observe(this){
            it.parseState({
                // Status "1" refreshes the drama detail for dramaId, which the last preferential
                // price reply set from lotteryProductId, before the success popup is shown.
                if(it.status=="1"){//支付成功
                    requestHomeModel.dramaDetail(dramaId,null,null,null)
                    showPayResultPopup(true,type)
                }
                // The status checks are separate: "1" is handled above, and this chain handles
                // only "2" (cancelled) and "0" (still pending).
                if (it.status=="2") { //已取消
                    showTipsMessage( "确定", null, "取消订单",  "您已经取消支付" , {})
                }else if (it.status=="0"){
                    // The interval timer is started only on the first pending status after an
                    // order is placed; orderNum counts later pending results so repeated
                    // order-detail replies do not stack more timers.
                    if(orderNum==0){
                        // The polling interval is 6 seconds when the cached pay setting has
                        // bankCardSwitch on and 4 seconds otherwise, so the value passed to the
                        // timer is 6000 or 4000 milliseconds.
                        val num = if(CacheUtil.getPaySettingConfig()?.bankCardSwitch==true) 6 else 4
                        rxTimer?.interval(
                            (1000 * num).toLong()
                        ) { number ->
                            if (number != null) {
                                // Resetting orderNum on each tick lets the next pending
                                // order-detail result start a new timer.
                                orderNum = 0
                                // isPause is set in onPause and never cleared here, so once the
                                // fragment has been paused the reminder dialog is not shown again.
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
                    orderNum++
                }
            },{
                orderNum=0
            })
        }
        requestUserModel.WXConfigResult.observe(this){
            it.parseState({
                try {
                    // The WeChat scanner is opened only when a QR code url came back from the last
                    // WeChat order; if no app handles the intent, the exception shows a toast and
                    // no order poll is started.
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

            })
        }

    }
    fun bambooPayPopup(txt:String) {
        val popup = BambooPayPopup(mActivity,txt)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.setPositiveCallBack {
            // payType 4 marks the bamboo path, so the next tap on the pay button goes to the
            // "zhudou" confirmation branch in onClick.
            payType=4
            // The Alipay variant first warns that a browser will open, and the order is placed
            // only after the user confirms.
            if (it=="zhudou_alipay"){
                showTipsMessage( null,null,"提示","将要打开您的浏览器跳转支付宝支付",{
                    requestUserModel.placeOrder(vipInfo!!.productId,it)
                })
            }else{
                requestUserModel.placeOrder(vipInfo!!.productId,it)
            }
        }
    }

    fun getResult() {
        // The order-detail request is launched on the IO dispatcher inside a coroutine scope bound
        // to the main thread; its result arrives through orderDetailResult.
        job = uiScope.launch {
            launch(Dispatchers.IO) {
                requestUserModel.orderDetail(orderId)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_btn_pay -> {
                isAddPurchase=false
                // Without a selected product the pay button does nothing, because vipInfo is set
                // only by the product list reply or an item tap.
                vipInfo?.apply {
                    // Any running status-polling timer is cancelled before a new order, so
                    // reminders from an earlier order do not overlap with this one.
                    rxTimer?.cancel()
                    orderNum=0
                    // payType maps to the order channel: 1 is "alipay", 2 is "wxpay", 3 is "kj",
                    // and any other value (4 after the bamboo popup) asks for confirmation and
                    // orders with "zhudou".
                    if(payType==1)requestUserModel.placeOrder(vipInfo!!.productId,"alipay",couponId,alipayChannelId)
                    else if(payType==2) requestUserModel.placeOrder(vipInfo!!.productId,"wxpay",couponId,wxpayChannelId)
                    else if(payType==3) requestUserModel.placeOrder(vipInfo!!.productId,"kj",couponId,bankChannelId)
                    else{
                        showTipsMessage( null,null,"提示","确认"+mDatabind.btnPay.text.toString()+"购买  "+vipInfo!!.productName,{
                            requestUserModel.placeOrder(vipInfo!!.productId,"zhudou")
                        })
                    }



                }
            }
            R.id.v_coupon -> {
                // This dereferences vipInfo directly, so it relies on the product list having
                // already selected a product.
                requestUserModel.couponLogList(true,"0",vipInfo!!.productId)

            }
        }
    }
    /**上传支付凭证弹窗*/
    private fun uploadPaymentDialog() {
        val popup = UploadPaymentPopup(mActivity)
        XPopup.Builder(mActivity).autoOpenSoftInput(false).dismissOnTouchOutside(false).asCustom(popup).show()
    }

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
        val pm = context.packageManager
        // Both non-null assertions throw when the intent is null or no activity resolves; the
        // result is false when the resolved package is "android", meaning the system chooser would
        // handle it.
        val result = pm.resolveActivity(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
        return "android" != result!!.activityInfo.packageName
    }

    //支付宝跳转网页 支付
    private fun selectBrowser(url: String?) { //选择浏览器
        // A null url does nothing; a malformed url or a missing browser is caught and reported
        // with a toast.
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
        val popup = PayResultPopup(mActivity,isSuccess,orderId,type)
        XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.setResultCallBack {
        }
    }
    override fun onResume() {
        super.onResume()
        // Reselecting the coupon on every resume reruns couponSelect, which then recalculates the
        // price through preferentialPriceV2.
        vipInfo?.apply {
            requestUserModel.couponSelect(productId)
        }
        // A non-empty orderId means an order was placed before the fragment left the foreground,
        // so its status is queried again one second after resuming, giving the payment app time to
        // hand control back.
        if (orderId!= ""){
            mDatabind.rvList.postDelayed({
                getResult()
            },1000)
        }
    }

    override fun onPause() {
        super.onPause()
        isPause=true
    }

    /**
     * Cancelling the timer and the adapter's countdowns here keeps their callbacks from reaching
     * the destroyed view binding.
     */
    override fun onDestroyView() {
       super.onDestroyView()
        rxTimer?.cancel()
        vipBuyAdapter.clearAllDownTimer()
    }
    private fun showRePayPopup(lotteryProductId:String,lotteryProductName:String) {
        val popup = PaySuccessRepayPopup(mActivity,lotteryProductName)
        XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true).asCustom(popup).show()
        popup.setRepayCallBack {
            isAddPurchase=true
            // A repurchase goes to the Alipay channel only when payType is 1 and uses the WeChat
            // channel otherwise, with no coupon.
            requestUserModel.placeOrder(lotteryProductId,if (payType==1) "alipay" else "wxpay", channelId = if (payType==1) alipayChannelId else wxpayChannelId)
        }
    }
}
