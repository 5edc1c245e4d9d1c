// Stand-in for the MVVM framework's log helper (framework not served by any registry):
// debug logging through android.util.Log.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {

    private const val DEFAULT_TAG = "AppLog"

    /** Log lines longer than this are cut by logcat, so long text is split. */
    private const val CHUNK = 3000

    fun debugInfo(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    fun debugInfo(msg: String?) {
        debugInfo(DEFAULT_TAG, msg)
    }

    fun debugLongInfo(tag: String?, msg: String?) {
        val text = msg ?: "null"
        var start = 0
        do {
            debugInfo(tag, text.substring(start, minOf(text.length, start + CHUNK)))
            start += CHUNK
        } while (start < text.length)
    }
}
