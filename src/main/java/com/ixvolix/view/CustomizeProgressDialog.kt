/*
 * Builds a modal dialog in code: a rounded, translucent dark box holding a spinner above a message
 * text. The message starts with a default text and can be changed through setMessage.
 */
package com.ixvolix.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Small modal box with a spinner and a message, shown while a request runs.
 */
class CustomizeProgressDialog(context: Context) : Dialog(context) {

    private val messageView: TextView

    init {
        val dp = context.resources.displayMetrics.density
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (20 * dp).toInt()
            setPadding(pad, pad, pad, pad)
            minimumWidth = (120 * dp).toInt()
            background = GradientDrawable().apply {
                // ARGB with alpha CC, so the box is black at about 80% opacity.
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = 10 * dp
            }
        }
        box.addView(ProgressBar(context))
        messageView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            text = "加载中..."
            setPadding(0, (10 * dp).toInt(), 0, 0)
        }
        box.addView(messageView)
        setContentView(box)
        // A transparent window background means only the rounded box shows, not the default dialog
        // frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Touches outside the box do not dismiss the dialog.
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: String?) {
        // A null message clears the text.
        messageView.text = message ?: ""
    }
}
