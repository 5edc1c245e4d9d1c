/*
 * Converts dp to px and reads the screen size in pixels, all from the context's display metrics.
 */
package com.ixvolix.utils

import android.content.Context

object ScreenUtil {

    /**
     * Adding 0.5 makes the cast round to the nearest pixel: 10 dp at density 2.75 is 27.5, which
     * becomes 28.
     */
    fun dip2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
