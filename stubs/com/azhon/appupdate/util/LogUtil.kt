// Stand-in for appupdate (not served by any registry): its error log line.
package com.azhon.appupdate.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
