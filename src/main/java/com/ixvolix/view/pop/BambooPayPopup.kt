/*
 * Asks the user to pick one of two payment options and reports the choice. Tapping a row checks
 * its icon, unchecks the other one and sets payType. The confirm view passes payType to
 * positiveCallBack and then dismisses. The cancel view runs cancelCallBack and then dismisses.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class BambooPayPopup(context: Context, val txt : String = "") : CenterPopupView(context) {

    /**
     * Each view is looked up on first access, which happens in onCreate after the layout is
     * inflated.
     */
    val tv_cancel: SuperTextView by lazy { findViewById(R.id.tv_cancel) }
    val tv_sure: SuperTextView by lazy { findViewById(R.id.tv_sure) }
    val tv_tips: TextView by lazy { findViewById(R.id.tv_tips) }
    val v_pay_ali: ConstraintLayout by lazy { findViewById(R.id.v_pay_ali) }
    val v_pay_wx: ConstraintLayout by lazy { findViewById(R.id.v_pay_wx) }
    val cb_ali: ImageView by lazy { findViewById(R.id.cb_ali) }
    val cb_wx: ImageView by lazy { findViewById(R.id.cb_wx) }

    /**
     * Starts as zhudou_alipay, so confirming without tapping either row reports that value.
     */
    var payType ="zhudou_alipay"

    /**
     * positiveCallBack must be assigned before 确定 is tapped; cancelCallBack does nothing unless set.
     */
    var cancelCallBack: () -> Unit = {}

    lateinit var positiveCallBack: (String) ->Unit

    override fun onCreate() {
        super.onCreate()

        // The confirm label comes from txt; with the default argument it is left empty.
        tv_sure.text = txt

        v_pay_ali.setOnClickListener {
            cb_ali.setImageResource(R.drawable.ic_check_box1)
            cb_wx.setImageResource(R.drawable.ic_check_box)
            payType = "zhudou_alipay"
        }

        v_pay_wx.setOnClickListener {
            cb_ali.setImageResource(R.drawable.ic_check_box)
            cb_wx.setImageResource(R.drawable.ic_check_box1)
            payType = "zhudou_wxpay"
        }

        tv_sure.setOnClickListener {
            positiveCallBack(payType)
            dismiss()
        }
        tv_cancel.setOnClickListener {
            cancelCallBack()
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Returns 75% of the screen width; for example, 1080 px gives 810.
        return (ScreenUtil.getScreenWidth(context) * 0.75).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.bamboo_pay_layout
    }
}
