/*
 * Shows a centered popup with a close icon and a button that opens url in WebActivity.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.ui.other.WebActivity
import com.lxj.xpopup.core.CenterPopupView

class ChoujiangPopup(val mContext: Context, val url: String) : CenterPopupView(mContext) {
    override fun onCreate() {
        super.onCreate()


        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        findViewById<SuperTextView>(R.id.stv_lucky).setOnClickListener {
            // The address is passed under the "url" extra, and the popup closes after the activity
            // is started.
            mContext.startActivity(Intent(mContext, WebActivity::class.java).putExtra("url", url))
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choujiang_layout
    }


}
