package com.ixvolix.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Toasts shown on the main thread with the application context.
 */
object ToastUtil {

    private val main = Handler(Looper.getMainLooper())
    private var last: Toast? = null

    private fun show(text: String, gravity: Int? = null) {
        main.post {
            last?.cancel()
            last = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).apply {
                gravity?.let { setGravity(it, 0, 0) }
                show()
            }
        }
    }

    fun customToast(message: String?) {
        if (!message.isNullOrEmpty()) show(message)
    }

    /** Sign-in result, with the points earned when there are any. */
    fun signToast(message: String, points: Int) {
        show(if (points > 0) "$message +${points}积分" else message, Gravity.CENTER)
    }
}
