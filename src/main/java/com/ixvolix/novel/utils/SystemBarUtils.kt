package com.ixvolix.novel.utils

import android.app.Activity
import android.view.View

/**
 * Shows and hides the status and navigation bars of an activity. "UnStable"/"Stable" follow the
 * callers' names: showing clears the hide flag, hiding sets it with the layout kept stable.
 */
object SystemBarUtils {

    fun showUnStableStatusBar(activity: Activity) = clearFlag(activity, View.SYSTEM_UI_FLAG_FULLSCREEN)

    fun showUnStableNavBar(activity: Activity) = clearFlag(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

    fun hideStableStatusBar(activity: Activity) =
        addFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)

    fun hideStableNavBar(activity: Activity) =
        addFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

    private fun addFlag(activity: Activity, flag: Int) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or flag
    }

    private fun clearFlag(activity: Activity, flag: Int) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility and flag.inv()
    }
}
