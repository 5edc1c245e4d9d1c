/*
 * Shows a centered popup with a message that has a colored range and a single button that calls
 * positiveCallBack, with the popup width capped at three quarters of the screen.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class DialogInitFailedPopup(context: Context) : CenterPopupView(context) {

    val tv_copy: SuperTextView by lazy { findViewById(R.id.tv_copy) }
    val tv_txt: TextView by lazy { findViewById(R.id.tv_txt) }

    override fun onCreate() {
        super.onCreate()
        // Each click calls positiveCallBack, and this handler does not dismiss the popup itself.
        tv_copy.setOnClickListener {
            positiveCallBack()
        }
        // The span below uses fixed character offsets 2 to 22 into this string, so any change to
        // the text also needs that range updated.
        val spannableBuilder = SpannableStringBuilder(
            "可向feedback@app.example邮箱发送任意内容获取最新app下载地址"
        )
        val foregroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                R.color.color_ff9e18
            )
        )
        // highlights the e-mail address
        spannableBuilder.setSpan(foregroundColorSpan, 2, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_txt.text = spannableBuilder
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_init_failed_layout
    }

    /**
     * Example: a 1080 px wide screen gives a maximum width of 810 px.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.75).toInt()
    }

    /**
     * Must be assigned before the button is tapped, or the lateinit access throws.
     */
    lateinit var positiveCallBack: () -> Unit
}
