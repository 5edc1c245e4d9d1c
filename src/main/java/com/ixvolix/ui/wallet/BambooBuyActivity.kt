/*
 * Lets the user pick a bamboo pack and a payment channel, apply a coupon, place an order, and then
 * check whether that order was paid. initView sets up both lists and sends the first requests, and
 * createObserver handles each result. The results chain together: the pack list picks a pack, the
 * pack asks for the best coupon, and the coupon asks for the discounted price shown on the pay
 * button. payType and the three channel-id fields are shared state, written by channel taps and
 * the channel list result and read when ordering. A non-empty orderId makes onResume query that
 * order's status again.
 */
package com.ixvolix.ui.wallet

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BambooInfoBean
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.PayChannelBean
import com.ixvolix.databinding.BambooBuyV2LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ui.adapter.BambooBuyAdapter
import com.ixvolix.ui.adapter.PayChannelListAdapter
import com.ixvolix.ui.user.OrderPayDetailsActivity
import com.ixvolix.utils.RxTimer
import com.ixvolix.view.pop.ChooseCouponPopup
import com.ixvolix.view.pop.PayResultPopup
import com.ixvolix.view.pop.WxPayImgPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

class BambooBuyActivity : BaseActivity<BaseViewModel, BambooBuyV2LayoutBinding>(), View.OnClickListener {


    private val bambooBuyAdapter: BambooBuyAdapter by lazy { BambooBuyAdapter() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val payChannelListAdapter: PayChannelListAdapter by lazy { PayChannelListAdapter() }
    /**
     * The chosen pack. The coupon and price observers dereference it with !!, so couponSelect and
     * preferentialPriceV2 must only be requested once a pack is set, as every call here does.
     */
    var bambooInfo: BambooInfoBean? = null
    var codeUrl = ""
    /**
     * Set from the order response and cleared only by a paid status reply. A non-empty value means
     * an order is awaiting confirmation.
     */
    var orderId = ""
    /**
     * Coupon key sent with the price and order requests. An empty string means no coupon.
     */
    var couponId = ""
    private var rxTimer: RxTimer? = null
    /**
     * 1 = alipay, 2 = wxpay, 3 = any other channel type (ordered as "kj"). It stays at 2 until the
     * channel list or a tap sets it.
     */
    var payType = 2
    /**
     * Main-thread scope owned by this activity. getResult launches into it and onDestroy cancels
     * it.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)
    var job: Job? = null
    var count = 0
    private var isPause = false
    var payChannelBean: PayChannelBean? = null
    private var currentLineValue = 1
    var bambooInfoList: ArrayList<BambooInfoBean> = arrayListOf()


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        rxTimer = RxTimer()
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.rvChannel.init(LinearLayoutManager(this), payChannelListAdapter)
        mDatabind.rvList.init(GridLayoutManager(this, 3), bambooBuyAdapter)
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this, 10f), false
            )
        )
        // Single-choice selection: clear every flag, mark the tapped pack, redraw the grid, then
        // ask for the best coupon for the new pack, which in turn reprices the pay button.
        bambooBuyAdapter.setOnItemClickListener { adapter, view, position ->
            for (item in bambooBuyAdapter.data) {
                item.isChoose = false
            }
            bambooBuyAdapter.data[position].isChoose = true
            bambooInfo = bambooBuyAdapter.data[position]
            bambooBuyAdapter.notifyDataSetChanged()
            requestUserModel.couponSelect(bambooInfo!!.bambooBeanId)
        }
        // These four requests are independent, and their results reach the observers in
        // createObserver in whatever order they return.
        requestHomeModel.getPayChannelV2()
        requestUserModel.getUserInfo()
        requestUserModel.bambooList()
        requestUserModel.bambooNotice()
        // Items are matched by channelId rather than by position. The tapped item's payType string
        // decides which id field is overwritten and which payType is set. For example, tapping an
        // "alipay" item with id 7 sets alipayChannelId to 7 and payType to 1, so the next order
        // sends "alipay" with 7.
        payChannelListAdapter.setOnItemClickListener { adapter, view, position ->
            val data = payChannelListAdapter.data[position]
            for (item in payChannelListAdapter.data) {
                if (item.channelId == data.channelId) {
                    item.isChoose = true
                } else {
                    item.isChoose = false
                }
            }
            when (data.payType) {
                "wxpay" -> {
                    wxpayChannelId = data.channelId
                    payType = 2
                }
                "alipay" -> {
                    alipayChannelId = data.channelId
                    payType = 1
                }
                else -> {
                    bankChannelId = data.channelId
                    payType = 3
                }
            }
            payChannelListAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        // Only the first channel is preselected, and its type sets payType and its id field. With
        // an empty list nothing changes, so payType stays 2 and the wxpay id stays empty.
        requestHomeModel.getPayChannelV2Result.observe(this, Observer { resultState ->
            parseState(resultState, { payChannelBeanList ->

                for ((index, item) in payChannelBeanList.withIndex()) {
                    if (index == 0) {
                        item.isChoose = true
                        when (item.payType) {
                            "wxpay" -> {
                                wxpayChannelId = item.channelId
                                payType = 2
                            }
                            "alipay" -> {
                                alipayChannelId = item.channelId
                                payType = 1
                            }
                            else -> {
                                bankChannelId = item.channelId
                                payType = 3
                            }
                        }
                    }
                }
                payChannelListAdapter.setList(payChannelBeanList)
            })
        })
        // Only coupons with isAllowUse reach the picker, with the current couponId preselected. No
        // popup opens for an empty reply, but a reply where no coupon is usable still opens the
        // picker with an empty list.
        requestUserModel.couponLogListResult.observe(this, Observer { resultState ->
            if (resultState.listData.size > 0) {
                val result: ArrayList<CouponBean> = arrayListOf()
                val list = resultState.listData as ArrayList<CouponBean>
                list.forEach {
                    if (it.isAllowUse) {
                        result.add(it)
                    }
                }
                showChooseCouponPopup(result, couponId)
            }

        })
        // The server's suggested coupon for the chosen pack. A non-empty key applies it, while an
        // empty key or an error clears couponId and shows the no-coupon label. Both paths then
        // request the discounted price, so the pay button refreshes even without a coupon.
        requestUserModel.couponSelectResult.observe(this, Observer { resultState ->
            parseState(resultState, { couponBean ->
                if (couponBean.key!!.isNotEmpty()) {
                    this.couponId = couponBean.key!!
                    mDatabind.tvCoupon.text = "-${couponBean.price}"
                    mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.color_ee8a87))
                } else {
                    this.couponId = ""
                    mDatabind.tvCoupon.text = "暂无可用"
                    mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                }
                requestHomeModel.preferentialPriceV2(bambooInfo!!.bambooBeanId, couponId)

            }, {
                this.couponId = ""
                mDatabind.tvCoupon.text = "暂无可用"
                mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                requestHomeModel.preferentialPriceV2(bambooInfo!!.bambooBeanId, couponId)
            })
        })
        // An error leaves the previous price on the button.
        requestHomeModel.preferentialPriceV2Result.observe(this, Observer { resultState ->
            parseState(resultState, { couponBean ->
                mDatabind.btnPay.text = "￥${couponBean.payPrice}"
            }, {
            })
        })
        requestUserModel.bambooNoticeResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The notice arrives as HTML and is rendered into the tips view.
                mDatabind.tvTips.text = it.toHtml()
            }, {

            })
        })
        requestUserModel.userInfoData.observe(this, Observer { resultState ->
            parseState(resultState, {
                mDatabind.tvZdCount.text = it.bambooBeanBalance
            }, {

            })
        })
        // Any pack the server flags as selected gets isChoose. If several are flagged, the last
        // one becomes bambooInfo. When bambooInfo is still null, the first pack is chosen. Setting
        // the list then starts the coupon and price chain.
        requestUserModel.bambooListResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                bambooInfoList.clear()
                bambooInfoList = it
                for (item in bambooInfoList) {
                    if (item.selected) {
                        item.isChoose = true
                        bambooInfo = item
                    }
                }
                if (bambooInfo == null) {
                    bambooInfo = bambooInfoList[0]
                    bambooInfoList[0].isChoose = true
                }
                bambooBuyAdapter.setList(bambooInfoList)
                bambooBuyAdapter.notifyDataSetChanged()
                requestUserModel.couponSelect(bambooInfo!!.bambooBeanId)
            }, {

            })
        })
        // Only a reply with a codeUrl goes on. The channel id is picked from payType the same way
        // onClick picks it, and the details screen receives payType, orderId, channelId,
        // pullUpType and codeUrl. A null codeUrl leaves orderId unchanged and opens nothing.
        requestUserModel.placeOrderBambooResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                it.codeUrl?.let { link ->
                    codeUrl = link
                    orderId = it.orderId ?: ""
                    val channelId = when (payType) {
                        1 -> alipayChannelId
                        2 -> wxpayChannelId
                        else -> bankChannelId
                    }
                    val intent = Intent(
                        this@BambooBuyActivity, OrderPayDetailsActivity::class.java
                    ).putExtra(
                        "payType", payType
                    ).putExtra("orderId", orderId).putExtra("channelId", channelId).putExtra("pullUpType", it.pullUpType).putExtra("codeUrl", codeUrl)
                    startActivity(intent)
                }
            }, {
                ToastUtils.showShort("下单失败了~")
            })
        })
        requestUserModel.bambooOrderDetailResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                // tradeState 1 means paid. That clears orderId so onResume stops querying, closes
                // the QR popup, and posts paySuccess once the tip is confirmed.
                if (it.tradeState != null && it.tradeState == 1) {
                    orderId = ""
                    payImgPopup?.dismiss()
                    showTipsMessage(cancelText = "", tips = "支付成功", positiveAction = {
                        eventViewModel.paySuccess.value = true
                    })
                    rxTimer?.cancel()
                } else {
                    // orderNum counts unpaid and failed replies since the last pay tap reset it to
                    // 0. The check sees 90 on the 91st such reply, which closes the popup and
                    // cancels the timer.
                    if (orderNum == 90) {
                        payImgPopup?.dismiss()
                        showTipsMessage(cancelText = "", tips = "当前订单未支付成功", positiveAction = {

                        })
                        rxTimer?.cancel()
                    }
                    orderNum += 1
                }
            }, {
                if (orderNum == 90) {
                    payImgPopup?.dismiss()
                    rxTimer?.cancel()
                }
                orderNum += 1
                ToastUtils.showShort("查询服务器数据出错了~")
            })
        })


        // A wxpayChannelId of "0" shows codeUrl in the image popup. Any other id opens codeUrl
        // through an ACTION_VIEW intent.
        requestUserModel.wXConfigResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (wxpayChannelId == "0") {
                    createWxImg(codeUrl)
                } else {
                    selectBrowser(codeUrl)
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })

    }


    private var orderNum = 0

    /**
     * Shows the result popup for the current orderId. Its callback posts paySuccess as true
     * whatever flag was passed.
     */
    private fun showPayResultPopup(flag: Boolean) {
        val xPopup = PayResultPopup(this, flag, orderId)
        XPopup.Builder(this).moveUpToKeyboard(false).enableDrag(false).isDestroyOnDismiss(true).asCustom(xPopup).show()
        xPopup.resultCallBack = {
            eventViewModel.paySuccess.value = true
        }
    }

    /**
     * The waits add up: onResume posts this after 1 s, and the IO child waits another 1 s, so the
     * status request goes out about 2 s after resume. The job is a child of uiScope, so onDestroy
     * also cancels a pending query.
     */
    fun getResult() {
        job = uiScope.launch {
            launch(Dispatchers.IO) {
                delay(1000)
                requestUserModel.bambooOrderDetail(orderId)
            }
        }
    }

    /**
     * Confirming the picker applies the chosen coupon's key and price label, then re-requests the
     * discounted price for the current pack.
     */
    fun showChooseCouponPopup(datas: ArrayList<CouponBean>, mcouponId: String) {
        val xPopup = ChooseCouponPopup(this, datas, mcouponId)
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(xPopup).show()
        xPopup.positiveCallBack = { bean ->
            mDatabind.tvCoupon.text = "-${bean.price}"
            mDatabind.tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.color_ee8a87))
            couponId = bean.key
            requestHomeModel.preferentialPriceV2(bambooInfo!!.bambooBeanId, couponId)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_record -> {
                startActivity(Intent(this, BambooRecordActivity::class.java))
            }
            // Does nothing until a pack is chosen. Each tap stops the timer and resets the reply
            // counter. It then orders with the payment string that matches payType ("alipay",
            // "wxpay" or "kj") and that type's stored channel id. A payType outside 1–3 places no
            // order.
            R.id.v_btn_pay -> {
                var channelId = ""
                if (bambooInfo != null) {
                    rxTimer?.cancel()
                    orderNum = 0
                    when (payType) {
                        1 -> {
                            channelId = alipayChannelId
                            requestUserModel.placeOrderBamboo(bambooInfo!!.bambooBeanId, "alipay", couponId, channelId)
                        }
                        2 -> {
                            channelId = wxpayChannelId
                            requestUserModel.placeOrderBamboo(bambooInfo!!.bambooBeanId, "wxpay", couponId, channelId)
                        }
                        3 -> {
                            channelId = bankChannelId
                            requestUserModel.placeOrderBamboo(bambooInfo!!.bambooBeanId, "kj", couponId, channelId)
                        }
                    }
                }
            }
            R.id.v_coupon -> {
                // The reply arrives in couponLogListResult, which opens the picker.
                bambooInfo?.let { requestUserModel.couponLogList(true, "0", it.bambooBeanId) }
            }
            else -> {
            }
        }
    }


    override fun initData() {

    }

    /**
     * Kept in a field so the status observer can dismiss it after payment or at the reply limit.
     */
    private var payImgPopup:WxPayImgPopup?=null
    fun createWxImg(url: String) {
        payImgPopup = WxPayImgPopup(this,url,payType)
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(payImgPopup).show()
    }

    /**
     * With MATCH_DEFAULT_ONLY, the system resolver (package "android") is returned when no default
     * app is set. So the result is true only when a specific app would handle the intent. Both the
     * intent and the resolve result must be non-null, or !! throws.
     */
    fun hasPreferredApplication(context: Context, intent: Intent?): Boolean {
        val pm = context.packageManager
        val resolveInfo = pm.resolveActivity(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
        return "android" != resolveInfo!!.activityInfo.packageName
    }

    /**
     * The last channel id seen for each payment type. payType decides which one an order sends.
     */
    private var alipayChannelId = ""
    private var wxpayChannelId = ""
    private var bankChannelId = ""

    /**
     * A null URL is ignored. If starting the intent throws, for example because no app handles the
     * URL, a toast is shown instead of crashing.
     */
    private fun selectBrowser(urlStr: String?) {
        if (urlStr == null) {
            return
        }
        try {
            var browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            val url = Uri.parse(urlStr)
            browserIntent.data = url
            startActivity(browserIntent)

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("链接错误或无浏览器")
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-asking for the best coupon on every resume also refreshes the price shown.
        if (bambooInfo != null) {
            requestUserModel.couponSelect(bambooInfo!!.bambooBeanId)
        }
        //查询支付结果

        if (orderId != "") {
            // Posted on the list view, so getResult starts on the main thread 1 s later.
            mDatabind.rvList.postDelayed({
                getResult()
            }, 1000);

        }

    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Cancelling uiScope stops any pending status query started by getResult.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        rxTimer?.cancel()
    }
}
