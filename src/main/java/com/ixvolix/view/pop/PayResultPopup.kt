/*
 * Shows a payment result dialog whose images and tips switch on isSuccess, with one button that
 * either confirms or opens a raffle popup. onCreate picks the button label from isSuccess, then
 * lets a non-empty type override it. The click handler calls resultCallBack only on success and
 * opens RafflePopup by comparing the current label text, so the label choice drives the flow.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 支付结果
 * @param orderId 订单号
 * @param type 非空时决定按钮文案，"1"为参与抽奖
 * */
class PayResultPopup(
    val mActivity: AppCompatActivity,
    val isSuccess: Boolean,
    val orderId: String? = "",
    val type: String? = ""
) : BaseCenterDialogViewModel<BaseViewModel>(mActivity) {
    private val ivImage: ImageView by lazy { findViewById(R.id.iv_image) }
    private val ivLogo: ImageView by lazy { findViewById(R.id.iv_logo) }
    private val tvFailTxt: TextView by lazy { findViewById(R.id.tv_pay_fail_tips) }
    private val tvSuccessTxt: TextView by lazy { findViewById(R.id.tv_pay_success_tips) }
    private val tvSubmit: SuperTextView by lazy { findViewById(R.id.tv_submit) }
    lateinit var resultCallBack: (() -> Unit)


    override fun onCreate() {
        super.onCreate()
        ivImage.setImageResource(
            if (isSuccess) R.mipmap.pay_success_txt_icon else R.mipmap.pay_fail_txt_icon
        )
        ivLogo.setImageResource(
            if (isSuccess) R.mipmap.pay_success_logo_icon else R.mipmap.pay_fail_logo_icon
        )
        tvFailTxt.visibility = if (!isSuccess) View.VISIBLE else View.GONE
        tvSuccessTxt.visibility = if (!isSuccess) View.GONE else View.VISIBLE
        tvSubmit.text = if (isSuccess) "立即参与蛙趣抽奖活动" else "确定"

        // type overrides isSuccess: a failed payment with type "1" still shows the raffle label,
        // and a success with type "2" shows the confirm label; a null type also passes this check
        // and gets the confirm label.
        if (type != "") {
            tvSubmit.text = if (type == "1") "立即参与蛙趣抽奖活动" else "确定"
        }
        tvSubmit.setOnClickListener {
            if (isSuccess) {
                // Only successful payments notify the caller, whatever label is showing.
                resultCallBack.invoke()
            }

            // Whether the raffle opens follows the shown label, not isSuccess.
            if (tvSubmit.text.toString() == "立即参与蛙趣抽奖活动") {
                showRafflePopup()
            }
            dismiss()
        }
    }


    private fun showRafflePopup() {
        // Passes orderId with the "pay" source; the popup is destroyed on dismiss, and keyboard
        // shifting and drag are off.
        val popup = RafflePopup(mActivity, "", orderId, "pay")
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pay_result_layout
    }
}
