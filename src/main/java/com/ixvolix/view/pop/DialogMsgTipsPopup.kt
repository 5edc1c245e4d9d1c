/*
 * Centered confirm dialog built from constructor text. An empty title hides the title view, an
 * empty cancelText hides the cancel button, and the button labels default to the yes_text and
 * cancel_text resources. Views are looked up once in onCreate, then each button forwards its tap
 * to its own callback. Nothing here dismisses the dialog, so closing is up to the callbacks.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.ScreenUtil
import com.lxj.xpopup.core.CenterPopupView

class DialogMsgTipsPopup(
    context: Context,
    val positiveText: String = context.getString(R.string.yes_text),
    val title: String = "",
    val tips: String = "",
    private val cancelText: String = context.getString(R.string.cancel_text)
) : CenterPopupView(context) {

    /**
     * These are bound in onCreate, and touching them earlier throws because they are lateinit.
     */
    lateinit var tv_tips: TextView
    lateinit var tv_title: TextView
    lateinit var tv_sure: SuperTextView
    lateinit var tv_cancel: SuperTextView

    override fun onCreate() {
        super.onCreate()
        tv_title = findViewById(R.id.tv_title)
        tv_tips = findViewById(R.id.tv_tips)
        tv_sure = findViewById(R.id.tv_sure)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_title.text = title
        // Only an exactly empty title is hidden, so a title of spaces still shows.
        tv_title.visibility =
            if (title != "") {
                VISIBLE
            } else {
                GONE
            }
        tv_tips.text = tips
        tv_sure.text = positiveText
        tv_cancel.text = cancelText
        // Passing "" gives a one-button dialog, whose cancelCallBack is then never reached.
        tv_cancel.visibility =
            if (cancelText == "") {
                GONE
            } else {
                VISIBLE
            }

        tv_sure.setOnClickListener {
            positiveCallBack()
        }

        tv_cancel.setOnClickListener {
            cancelCallBack()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_msg_tips_layout
    }

    /**
     * For example, a width of 1080 px gives 810.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.75).toInt()
    }

    /**
     * Each must be set before its button is tapped. cancelCallBack may stay unset when the cancel
     * button is hidden.
     */
    lateinit var positiveCallBack: () -> Unit
    lateinit var cancelCallBack: () -> Unit
}
