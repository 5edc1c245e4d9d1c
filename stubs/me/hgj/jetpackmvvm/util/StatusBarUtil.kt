// Stand-in for the MVVM framework's status bar helper (framework not served by any registry).
package me.hgj.jetpackmvvm.util

import android.content.Context

object StatusBarUtil {

    /** The system status bar height in pixels, 0 when the system does not say. */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
