/*
 * A centred popup that shows how much coupon value the user has. On creation it saves today's date
 * in the cache and requests the coupon log list ordered by price, descending. When the result
 * arrives, it adds up the coupon prices and shows the total with the number coloured. The back
 * button runs returnCallBack and then dismisses, while the close and ok buttons only dismiss;
 * returnCallBack must therefore be assigned before the back button can be pressed.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.CacheUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.core.CenterPopupView

class BuyVipReturnTipsPopup(val mContext: Context) : CenterPopupView(mContext) {
    lateinit var returnCallBack: () -> Unit

    private val requestUserModel by lazy {
        RequestUserModel()
    }
    private val tvTips by lazy {
        findViewById<TextView>(R.id.tv_tips)
    }

    override fun onCreate() {
        super.onCreate()
        // The date is saved as yyyy-MM-dd from the current clock each time the popup is created,
        // before any request result is known.
        val nowDate = System.currentTimeMillis()
        val toDay = TimeUtils.millis2String(nowDate, "yyyy-MM-dd")
        CacheUtil.setVipReturnTipsToDay(toDay)
        requestUserModel.couponLogList(
            true,
            "0",
            orderByColumn = "price",
            isAs = "desc"
        )
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<SuperTextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
        }
        findViewById<SuperTextView>(R.id.tv_back).setOnClickListener {
            returnCallBack.invoke()
            dismiss()
        }
        // The popup itself is the lifecycle owner, so updates stop once the popup's lifecycle
        // ends.
        requestUserModel.couponLogListResult.observe(this) {
            if (it.listData.isNotEmpty()) {
                // Every item's price is summed, so for prices 12.5 and 7.3 the total is 19.8.
                var couponNum = 0.00
                it.listData.forEach { bean ->
                    couponNum += bean.price.toDouble()
                }
                // "%.0f" drops the decimals with rounding, so a total of 19.8 becomes "20".
                val num = String.format("%.0f", couponNum)
                val content = "有${num}元的优惠券可使用！"
                val ssb = SpannableStringBuilder(content)
                // The text starts with one character before the number, so the span from 1 to
                // num.length + 1 covers exactly the digits; for "20" that is indices 1 to 3.
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_fbb11b
                        )
                    ), 1, num.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvTips.text = ssb
            } else {
                // An empty list shows a fixed zero, and the span from 1 to 2 colours that single
                // "0".
                val content = "有0元的优惠券可使用！"
                val ssb = SpannableStringBuilder(content)
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_fbb11b
                        )
                    ), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvTips.text = ssb
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.return_tips_layout
    }
}
