package com.ixvolix.utils

import android.app.Activity
import android.content.Intent

object SystemUtils {

    /** Starts the launcher activity in a fresh task and finishes the current one. */
    fun restartApp(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
