/*
 * Shows a centered confirm popup with the given title and tips text, and runs the caller's
 * positive or cancel callback before dismissing itself. Both callbacks must be assigned before
 * either button is tapped.
 */
package com.ixvolix.view.pop

import android.content.Context
import com.coorchice.library.SuperTextView
import android.widget.TextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class MsgTipsPopup(
    context: Context,
    val title: String = "",
    val tips: String = "",
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.msg_tips_layout
    }


    /**
     * Both are lateinit, so a tap before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: () -> Unit
    lateinit var cancelCallBack: () -> Unit

    val tv_cancel: SuperTextView by lazy { findViewById(R.id.tv_cancel) }
    val tv_sure: SuperTextView by lazy { findViewById(R.id.tv_sure) }
    val tv_tips: TextView by lazy { findViewById(R.id.tv_tips) }
    val tv_title: TextView by lazy { findViewById(R.id.tv_title) }



    override fun onCreate() {
        super.onCreate()
        tv_tips.text = tips
        tv_title.text = title
        tv_sure.setOnClickListener {
            positiveCallBack.invoke()
            dismiss()
        }
        tv_cancel.setOnClickListener {
            cancelCallBack.invoke()
            dismiss()
        }
    }

    /**
     * Caps the popup at three quarters of the screen width, e.g. 1080 px gives 810 px, with toInt
     * dropping any fraction.
     */
    override fun getMaxWidth(): Int {
        var width = ScreenUtil.getScreenWidth(context)
        return (width * 0.75).toInt()
    }

}
