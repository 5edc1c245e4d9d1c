/*
 * Shows a centered confirmation dialog whose title is one styled string assembled from tv1, tv3
 * and tv2 plus a fixed suffix, with the tips text shown beneath it. All views are looked up lazily
 * from the layout returned by getImplLayoutId, so they are first touched in onCreate. The sure
 * button runs positiveCallBack and then closes the dialog, and the cancel button only closes it.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class ExchangeMsgTipsPopup(
    context: Context,
    val tv1: String = "",  //这是一个可点击文本
    val tv2: String = "",  //这是一个可点击文本
    val tv3: String = "",
    val tips: String = ""
) : CenterPopupView(context) {
    val tv_cancel by lazy { findViewById<SuperTextView>(R.id.tv_cancel) }
    val tv_sure by lazy { findViewById<SuperTextView>(R.id.tv_sure) }
    val tv_tips by lazy { findViewById<TextView>(R.id.tv_tips) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }

    lateinit var cancelCallBack: () -> Unit
    /**
     * positiveCallBack must be assigned before the sure button is tapped, or reading the lateinit
     * property throws.
     */
    lateinit var positiveCallBack: () -> Unit

    override fun onCreate() {
        super.onCreate()
        tv_tips.text = tips
        // Each setClickSpan styles the segment appended just before it, so only tv1 and tv2 get
        // the pink, non-underlined look. For example, tv1="A", tv3=" to ", tv2="B" yields "A to B
        // 竹豆" with only A and B colored.
        val sbTextEnd = SpanUtils().append(tv1)
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.apply {
                        color = ContextCompat.getColor(context, R.color.color_ff4374)
                        isUnderlineText = false
                    }
                }

                override fun onClick(widget: View) {}

            })
            .append(tv3).append(tv2)
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.apply {
                        color = ContextCompat.getColor(context, R.color.color_ff4374)
                        isUnderlineText = false
                    }
                }

                override fun onClick(widget: View) {

                }
            }).append(" 竹豆")
            .create()
        tv_title.text = sbTextEnd
        // The callback runs before dismiss, so it still sees the dialog's views as they are.
        tv_sure.setOnClickListener {
            positiveCallBack()
            dismiss()
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Caps the dialog at 85% of screen width. For example, a 1080px screen gives 918.
     */
    override fun getMaxWidth(): Int {
        return ( ScreenUtil.getScreenWidth(context) * 0.85).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.exchange_msg_tips_layout
    }
}
