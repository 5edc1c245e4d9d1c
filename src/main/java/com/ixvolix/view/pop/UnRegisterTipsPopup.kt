/*
 * Shows a centred prompt with two buttons. One opens UserRegisterActivity from the popup's context
 * and then dismisses the popup. The other only dismisses it.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.ixvolix.R
import com.ixvolix.ui.user.UserRegisterActivity
import com.lxj.xpopup.core.CenterPopupView

class UnRegisterTipsPopup(val mContext: Context) : CenterPopupView(mContext) {

    private val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }
    private val tvRegister: TextView by lazy { findViewById(R.id.tv_register) }

    override fun onCreate() {
        super.onCreate()

        tvRegister.setOnClickListener {
            // The activity is started before dismiss, using the context passed into the popup.
            mContext.startActivity(Intent(mContext, UserRegisterActivity::class.java))
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unregister_tips_layout
    }
}
