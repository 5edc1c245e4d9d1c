/*
 * Shows a dialog announcing a successful renewal with the given product name. The confirm button
 * calls repayCallBack and then closes the dialog, while the close icon only dismisses it. Because
 * of this, repayCallBack must be set before confirm is tapped.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 续费成功弹窗
 * @param lotteryProductName 显示的产品名称
 * */
class PaySuccessRepayPopup(val mContext: AppCompatActivity, val lotteryProductName: String? = "") :
    BaseCenterDialogViewModel<BaseViewModel>(mContext) {
    private val tv2: TextView by lazy { findViewById(R.id.tv_2) }
    private val tvSure: SuperTextView by lazy { findViewById(R.id.tv_sure) }
    private val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
    lateinit var repayCallBack: (() -> Unit)

    override fun onCreate() {
        super.onCreate()
        // A null name leaves the text empty.
        tv2.text = lotteryProductName
        tvSure.setOnClickListener {
            // Runs before dismiss, so the caller acts while the dialog is still open.
            repayCallBack.invoke()
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_success_repay_layout
    }
}
