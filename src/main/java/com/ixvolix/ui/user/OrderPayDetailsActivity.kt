/*
 * Shows one order's payment details and helps the user finish paying, either by jumping to a
 * payment page or app or by saving a generated QR code. Launch extras fill the order fields,
 * setQrcStyle lays out the QR area from pullUpType and payType, and loopRequestOrder polls
 * orderDetail once a second for up to two minutes. Each detail result reaches createObserver,
 * which renders the status and runs the pay-expiration countdown only while loopNum is 1. On
 * success it stops the timers, raises paySuccess and requests drama details to unlock episodes
 * stored in ObjectBox. The three CountDownTimer fields are shared, so each is cancelled before it
 * is replaced and again in onDestroy.
 */
package com.ixvolix.ui.user

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.OrderPayDetalisLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel

import java.net.URLEncoder

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * Handles its own clicks: initView assigns this activity to the binding's click variable, and
 * onClick dispatches on view id.
 */
class OrderPayDetailsActivity : BaseActivity<BaseViewModel, OrderPayDetalisLayoutBinding>(),
    View.OnClickListener {

    /**
     * Rebuilt by autoRotate on every refresh tap, so each tap plays a fresh one-second spin.
     */
    private var mRotateAnimation: RotateAnimation? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Polling timer from loopRequestOrder; cancelled on payment success, before a new order is
     * placed, before a new poll starts and in onDestroy.
     */
    internal var loopCountDownTimer: CountDownTimer? = null
    /**
     * Expiry countdown shown while an unpaid order still has time left; replaced whenever a first
     * detail result arrives.
     */
    internal var payExpirationTimeCountDownTimer: CountDownTimer? = null
    private var isJiaGou = false


    internal var orderId = ""
    /**
     * placeOrderResult can also set 3 when payMethod is "kj"; go treats every value other than 1
     * like WeChat.
     */
    internal var payType = 1 //1为支付宝支付 2为微信支付
    internal var channelId = ""
    /**
     * setQrcStyle recognises "h5" and "scanCode"; any other value hides the whole QR area.
     */
    internal var pullUpType = ""
    /**
     * An empty codeUrl stops initView from starting the poll and keeps the QR area hidden for
     * unpaid orders.
     */
    internal var codeUrl = ""

    /**
     * Both models are created on first use; their LiveData results are observed in createObserver.
     */
    internal val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    internal val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }


    /**
     * tv_sure only places a new order when this is non-empty; otherwise it shows an order-error
     * toast.
     */
    private var lotteryProductId = ""
    /**
     * Copied from every successful detail result and later mapped back to payType when a new order
     * comes in.
     */
    internal var payMethod = ""
    internal var dramaId = ""


    override fun initData() {

    }

    /**
     * Reads the launch extras with defaults so missing values become 1 or empty strings, then lays
     * out the QR area.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener { finish() }


        payType = intent.getIntExtra("payType", 1)
        orderId = intent.getStringExtra("orderId") ?: ""
        channelId = intent.getStringExtra("channelId") ?: ""
        pullUpType = intent.getStringExtra("pullUpType") ?: ""
        codeUrl = intent.getStringExtra("codeUrl") ?: ""
        // Shown first so setQrcStyle only has to hide it for an unknown pullUpType.
        mDatabind.clQrc.visibility = View.VISIBLE

        setQrcStyle()
        // Polling only starts when there is a payment URL to act on.
        if (!isJiaGou && codeUrl != "") {
            loopRequestOrder()
        }

    }

    /**
     * 根据支付方法配置二维码样式
     */
    internal fun setQrcStyle() {
        // The tag chosen here drives onClick: tag 1 opens codeUrl in a browser, tag 2 hands off to
        // the payment app through go.
        if (pullUpType == "h5") {
            mDatabind.ivQrc.visibility = View.GONE
            mDatabind.tvSaveQrcTips.visibility = View.GONE
            mDatabind.tvOpenTypeTips.visibility = View.GONE
            mDatabind.tvSaveQrc.text = "立即跳转支付"
            mDatabind.tvSaveQrc.tag = 1
        } else if (pullUpType == "scanCode") {
            // An Alipay scan-code order shows no QR image and jumps straight to the Alipay client
            // instead.
            if (payType == 1) {
                mDatabind.ivQrc.visibility = View.GONE
                mDatabind.tvSaveQrcTips.visibility = View.GONE
                mDatabind.tvOpenTypeTips.visibility = View.GONE
                mDatabind.tvSaveQrc.text = "立即跳转支付"
                mDatabind.tvSaveQrc.tag = 2
            } else {
                mDatabind.ivQrc.visibility = View.VISIBLE
                mDatabind.tvSaveQrcTips.visibility = View.VISIBLE
                mDatabind.tvOpenTypeTips.visibility = View.VISIBLE
                // The QR is encoded from codeUrl at a 205dp size converted to pixels for this
                // screen.
                val mQrImage = QRCodeEncoder.syncEncodeQRCode(
                    codeUrl,
                    ScreenUtil.dip2px(
                        this,
                        205f
                    )
                )
                mDatabind.ivQrc.setImageBitmap(mQrImage)
                mDatabind.tvSaveQrc.text = "保存二维码，并扫码支付"
                mDatabind.tvOpenTypeTips.text =
                    if (payType == 1) "支付宝扫码从相册选择二维码进行扫码支付" else "微信扫码从相册选择二维码进行扫码支付"
                mDatabind.tvSaveQrc.tag = 2
            }
        } else {
            // An unknown pullUpType hides both the QR area and the expiration view.
            mDatabind.clQrc.visibility = View.GONE
            mDatabind.viewPayExpirationTime.visibility = View.GONE
        }
    }

    internal var loopNum = 1
    /**
     * 循环请求订单详情 验证支付状态
     */
    internal fun loopRequestOrder() {
        // Runs for 120 seconds with one-second ticks, so about 120 detail requests are sent; each
        // tick's result goes through orderDetailResult like any other.
        loopCountDownTimer = object : CountDownTimer(120 * 1000.toLong(), 1000) {
            override fun onTick(l: Long) {
                requestUserModel.orderDetail(orderId)
            }

            override fun onFinish() {
                // Resetting loopNum lets the next detail result rebuild the expiry countdown;
                // confirming the dialog closes the screen.
                loopNum = 1
                showTipsMessage(cancelText = "", tips = "当前订单未支付成功", positiveAction = { finish() })
            }
        }
        loopCountDownTimer?.start()

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the order each time the screen returns, for example after the user comes back
        // from a payment app.
        requestUserModel.orderDetail(orderId)
    }

    /**
     * A null URL does nothing; any exception from parsing or starting the view intent is caught
     * and reported with a toast.
     */
    private fun selectBrowser(url: String?) {
        if (url == null) {
            return
        }
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("链接错误或无浏览器")
        }
    }

    /**
     * Cancelling the timers keeps their callbacks from touching views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        loopCountDownTimer?.cancel()
        countDownTimer?.cancel()
        payExpirationTimeCountDownTimer?.cancel()
        mDatabind.ivRefresh.clearAnimation()
    }

    override fun createObserver() {
        // parseState runs the first lambda for a successful result and the second for an error.
        requestUserModel.orderDetailResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                mDatabind.tvOrderNoValue.text = it.orderId
                // Falls back to the remark when the product name is null.
                mDatabind.tvOrderNameValue.text = it.productName ?: it.remark
                mDatabind.tvOrderMoneyValue.text = "￥" + it.price
                mDatabind.tvOrderCreateTimeValue.text = it.createTime
                // Any payMethod other than alipay or wxpay is shown as a bank card.
                mDatabind.tvOrderPayWayValue.text =
                    when (it.payMethod) {
                        "alipay" -> "支付宝"
                        "wxpay" -> "微信"
                        else -> "银行卡"
                    }

                // States 0 to 3 are pending, completed, refunded and timed out; any other value
                // leaves the previous status text as it was.
                when (it.tradeState) {
                    0 -> {
                        mDatabind.tvOrderStatusValue.text = "待支付"
                        mDatabind.tvOrderPayStatusValue.text = "待支付"
                        mDatabind.tvOrderStatusValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                        mDatabind.tvOrderPayStatusValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                    }
                    1 -> {
                        mDatabind.tvOrderStatusValue.text = "已完成"
                        mDatabind.tvOrderPayStatusValue.text = "支付成功"
                        mDatabind.tvOrderStatusValue.setTextColor(resources.getColor(R.color.color_63CD8F))
                        mDatabind.tvOrderPayStatusValue.setTextColor(resources.getColor(R.color.color_63CD8F))
                    }
                    2 -> {
                        mDatabind.tvOrderStatusValue.text = "已退款"
                        mDatabind.tvOrderPayStatusValue.text = "已退款"
                        mDatabind.tvOrderStatusValue.setTextColor(resources.getColor(R.color.color_f44336))
                        mDatabind.tvOrderPayStatusValue.setTextColor(resources.getColor(R.color.color_63CD8F))
                    }
                    3 -> {
                        mDatabind.tvOrderStatusValue.text = "已超时"
                        mDatabind.tvOrderPayStatusValue.text = "未支付"
                        mDatabind.tvOrderStatusValue.setTextColor(resources.getColor(R.color.color_b1b4c3))
                        mDatabind.tvOrderPayStatusValue.setTextColor(resources.getColor(R.color.color_f44336))
                    }
                }

                //支付成功时间
                mDatabind.tvOrderPayTimeValue.text = if (it.successTime == null) "-" else it.successTime

                //如果是打开页面请求的最新订单详情 则显示过期时间
                if (loopNum == 1) {
                    //如果未支付
                    if (it.tradeState == 0) {
                        // A null or empty expiration time hides the countdown.
                        if (null != it.payExpirationTime && "" != it.payExpirationTime) {
                            //有过期时间
                            val payExpirationTimeMillis =
                                TimeUtils.string2Millis(it.payExpirationTime, "yyyy-MM-dd HH:mm:ss")
                            if (payExpirationTimeMillis - System.currentTimeMillis() > 0) {
                                //未过期，显示过期倒计时时间
                                mDatabind.tvPayExpirationTime.visibility = View.VISIBLE
                                // The span colours only the time at the end of the text: if time
                                // had 5 characters after the 7-character prefix, the colour would
                                // cover indices 7 to 12.
                                val time = FormatUtil.formatTime(payExpirationTimeMillis - System.currentTimeMillis())
                                val msp = SpannableString("过期倒计时： $time")
                                msp.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.color_ee696e)),
                                    msp.toString().length - time.length,
                                    msp.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                mDatabind.tvPayExpirationTime.text = msp

                                //取消上一个倒计时
                                if (payExpirationTimeCountDownTimer != null) {
                                    // Cancels the old countdown so two timers never write the same
                                    // view.
                                    payExpirationTimeCountDownTimer!!.cancel()
                                }
                                // The duration is measured again from the current time, so it may
                                // be a few milliseconds shorter than the value shown just above.
                                payExpirationTimeCountDownTimer = object : CountDownTimer(
                                    payExpirationTimeMillis - System.currentTimeMillis(), 1000) {
                                    override fun onTick(l: Long) {
                                        val time = FormatUtil.formatTime(l)
                                        val msp = SpannableString("过期倒计时： $time")
                                        msp.setSpan(
                                            ForegroundColorSpan(resources.getColor(R.color.color_ee696e)),
                                            msp.toString().length - time.length,
                                            msp.toString().length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        mDatabind.tvPayExpirationTime.text = msp
                                    }

                                    // When the time runs out, the QR area is hidden because that
                                    // code can no longer be paid.
                                    override fun onFinish() {
                                        mDatabind.clQrc.visibility = View.GONE
                                        mDatabind.tvPayExpirationTime.text = "过期倒计时： 已超时"
                                    }
                                }
                                payExpirationTimeCountDownTimer?.start()
                            } else {
                                //已过期 隐藏倒计时
                                mDatabind.tvPayExpirationTime.visibility = View.GONE
                            }
                        } else {
                            //无过期时间 隐藏倒计时
                            mDatabind.tvPayExpirationTime.visibility = View.GONE
                        }
                    } else {
                        mDatabind.tvPayExpirationTime.visibility = View.GONE
                    }
                }

                // Uses expirationTime, which is a separate field from payExpirationTime used for
                // the countdown.
                mDatabind.tvOrderExpireTime.text =
                    "过期时间 " + if (it.expirationTime == null) "——" else it.expirationTime

                // Kept so tv_sure can place a new order on the same channel and method.
                channelId = it.payChannel ?: ""
                payMethod = it.payMethod ?: ""
                when (it.tradeState) {
                    0 -> {
                        mDatabind.tvRefundStatus.visibility = View.GONE
                        mDatabind.tvRefundTime.visibility = View.GONE
                        // For an unpaid order the QR area stays visible only when a codeUrl
                        // exists and the pay expiration has not passed.
                        val payExpired = null != it.payExpirationTime && "" != it.payExpirationTime &&
                            TimeUtils.string2Millis(it.payExpirationTime, "yyyy-MM-dd HH:mm:ss") <= System.currentTimeMillis()
                        mDatabind.clQrc.visibility = if (codeUrl == "" || payExpired) View.GONE else View.VISIBLE
                    }
                    1 -> {
                        mDatabind.tvRefundStatus.visibility = View.GONE
                        mDatabind.tvRefundTime.visibility = View.GONE
                        //支付成功 发送支付成功事件
                        eventViewModel.paySuccess.value = true
                        if (payExpirationTimeCountDownTimer != null) {
                            payExpirationTimeCountDownTimer!!.cancel()
                        }
                        mDatabind.tvPayExpirationTime.visibility = View.GONE
                        mDatabind.clQrc.visibility = View.GONE
                        // Stops polling once payment is confirmed, so no further failure dialog
                        // can appear.
                        if (loopCountDownTimer != null) {
                            loopCountDownTimer!!.cancel()
                        }

                        // Only the first stored music item's albumId is used; an empty list skips
                        // the drama request.
                        val list = ObjectBox.queryMusicList()
                        if (list.isNotEmpty()) {
                            dramaId = list[0].albumId ?: ""
                            requestHomeModel.dramaDetail(dramaId)
                        }


                    }
                    2 -> {
                        mDatabind.clQrc.visibility = View.GONE
                        // A refunded order hides the payment areas and shows the refund time
                        // instead.
                        mDatabind.viewPayExpirationTime.visibility = View.GONE
                        mDatabind.tvRefundStatus.visibility = View.VISIBLE
                        mDatabind.tvRefundTime.visibility = View.VISIBLE
                        mDatabind.tvRefundTime.text = it.refundTime
                    }
                }
                // Counts only successful results, so after the first one the expiration block is
                // skipped until the poll ends and resets loopNum.
                loopNum++
            }, {

                // A failed detail request hides the QR area so nothing unpayable stays on screen.
                mDatabind.clQrc.visibility = View.GONE
            })
        })

        // Only a response with a codeUrl replaces the current order; payType comes from the
        // payMethod of the last detail result, and unknown methods fall back to 1.
        requestUserModel.placeOrderResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (it.codeUrl != null) {
                    codeUrl = it.codeUrl ?: ""
                    orderId = it.orderId ?: ""
                    pullUpType = it.pullUpType ?: ""
                    payType = when (payMethod) {
                        "alipay" -> 1
                        "wxpay" -> 2
                        "kj" -> 3
                        else -> 1
                    }
                    setQrcStyle()
                    requestUserModel.orderDetail(orderId)
                    // loopRequestOrder overwrites the field, so the old poll is cancelled first;
                    // otherwise it would keep running.
                    if (loopCountDownTimer != null) {
                        loopCountDownTimer?.cancel()
                    }
                    loopRequestOrder()
                }
            }, {
            })
        })

        // Marks each stored item as playable or not from the returned series, saves the list, then
        // reports the playable ids.
        requestHomeModel.dramaDetailResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                //1、先更新数据库设置为可播放状态
                //获取数据库内容

                val list = ObjectBox.queryMusicList()
                val allowPlayIdList = ArrayList<String>()

                it.dramaSeriesList?.forEach { dramaSeriesBean ->
                    if (dramaSeriesBean.isAllowPlay) {
                        // A series with a null id is recorded as an empty string.
                        allowPlayIdList.add(dramaSeriesBean.dramaSeriesId ?: "")
                    }
                    // Items are matched by mid against the series id; a series with no matching
                    // item is skipped.
                    list.find { music ->
                        music.mid == dramaSeriesBean.dramaSeriesId
                    }?.isAllowPlay = dramaSeriesBean.isAllowPlay
                }
                //更新数据库
                ObjectBox.saveMusicList(list)
                //2、通知播放列表更新
                eventViewModel.buyDramaSuccessEvent.value = allowPlayIdList
            })
        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tag 1 opens a browser; tag 2, or no tag, hands off to the payment app.
            R.id.tv_save_qrc -> {
                if (mDatabind.tvSaveQrc.tag == 1) {
                    selectBrowser(codeUrl)
                } else {
                    // For WeChat the displayed QR image is saved to the album as a JPEG before
                    // opening the app, so the user can pick it from there.
                    if (payType == 2) {
                        val bitmap: Bitmap = ImageUtils.view2Bitmap(mDatabind.ivQrc)
                        ImageUtils.save2Album(
                            bitmap,
                            Bitmap.CompressFormat.JPEG
                        )
                    }
                    go()
                }
            }


            // Spins the refresh icon and requests the order detail again; the result goes through
            // orderDetailResult.
            R.id.iv_refresh -> {
                autoRotate()

                requestUserModel.orderDetail(orderId, true)
            }
            //结算
            R.id.tv_sure -> {
                // Both timers are stopped and the countdown hidden so the old order cannot update
                // the screen while the new one is placed.
                if (lotteryProductId != "") {
                    if (loopCountDownTimer != null) {
                        loopCountDownTimer!!.cancel()
                    }
                    if (payExpirationTimeCountDownTimer != null) {
                        payExpirationTimeCountDownTimer!!.cancel()
                    }
                    mDatabind.tvPayExpirationTime.visibility = View.GONE

                    requestUserModel.placeOrder(
                        lotteryProductId,
                        payMethod,
                        "",
                        channelId
                    )
                } else {
                    ToastUtils.showShort("订单有误")
                }
            }
        }
    }

    fun getMRotateAnimation(): RotateAnimation? {
        return mRotateAnimation

    }

    // 设置旋转动画
    fun setMRotateAnimation(mRotateAnimation: RotateAnimation?) {
        this.mRotateAnimation = mRotateAnimation
    }

    // 自动旋转
    private fun autoRotate() {
        // 参数说明：起止角度，以自身中心为旋转点
        mRotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Animation duration

        mRotateAnimation?.duration = 1000

        mRotateAnimation?.repeatCount = 0

        // 开始
        mDatabind.ivRefresh.startAnimation(mRotateAnimation)

        mRotateAnimation?.start()

    }

    /**
     * Wraps the URL-encoded page address in an alipays scheme link and limits the intent to the
     * Alipay package, so if that app is missing, startActivity throws ActivityNotFoundException
     * and a toast is shown.
     */
    private fun openH5PageInAlipayClient(h5Url: String) {

        // 拼接成 alipays 协议的 URL
        val alipayUrl = "alipays://platformapi/startApp?appId=20000067&url=${URLEncoder.encode(h5Url)}"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
        intent.setPackage("com.eg.android.AlipayGphone") // 支付宝包名
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            android.widget.Toast.makeText(
                this,
                "未安装支付宝",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * payType 1 opens codeUrl through the Alipay client; any other value opens WeChat's launcher
     * screen with its scanner shortcut extra, and codeUrl is not passed.
     */
    fun go() {
        if (payType == 1) {
            openH5PageInAlipayClient(codeUrl)
        } else {

            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.component = cmp
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            // Clear-top with new-task brings up WeChat's existing launcher screen instead of
            // stacking it on this activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Intent.ACTION_VIEW
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                android.widget.Toast.makeText(
                    this,
                    "未安装微信",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
        }

    }
}
