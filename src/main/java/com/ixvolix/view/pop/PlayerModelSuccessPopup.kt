/*
 * Centered popup whose close icon only dismisses it, while the tv_change button runs
 * openAppCallBack and then dismisses; openAppCallBack must be assigned before that button is
 * tapped.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.ImageView

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.lxj.xpopup.core.CenterPopupView

class PlayerModelSuccessPopup(
    val mContext: Context
) : CenterPopupView(mContext) {

    val iv_cancel by lazy {
        findViewById<ImageView>(
            R.id.iv_cancel
        )
    }

    lateinit var openAppCallBack: () -> Unit

    override fun onCreate() {
        super.onCreate()

        iv_cancel.setOnClickListener {
            dismiss()
        }

        findViewById<SuperTextView>(
            R.id.tv_change
        ).setOnClickListener {
            // The callback runs before dismiss, while the popup is still showing.
            openAppCallBack()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.player_model_change_success_pupop
    }
}
