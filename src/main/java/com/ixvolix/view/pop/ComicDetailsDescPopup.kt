/*
 * Centered dialog that shows des in its text view and closes when the close icon is tapped; it
 * holds no other state.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.ixvolix.R
import com.lxj.xpopup.core.CenterPopupView

class ComicDetailsDescPopup(
    val mContext: Context,
    val des: String
) : CenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_tips).text = des
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.comic_details_desc_dialog_layout
}
