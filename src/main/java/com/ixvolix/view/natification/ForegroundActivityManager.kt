/*
 * Holds a process-wide weak reference to the activity last passed to setCurrentActivity, so other
 * code can reach the foreground activity without keeping it alive. The single instance is created
 * eagerly in the companion. getCurrentActivity returns null before any set call or once that
 * activity has been garbage collected.
 */
package com.ixvolix.view.natification

import android.app.Activity
import java.lang.ref.WeakReference

/**
 *  ====================前台activity管理=====================
 *  package     com.ixvolix.view.natification
 *  用法：
 *  ForegroundActivityManager.getInstance().setCurrentActivity(activity);
 *
 *  var activity:Activity? = ForegroundActivityManager.getInstance().getCurrentActivity()
 *============================================================
 */

class ForegroundActivityManager {
    private var currentActivityWeakRef: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? {
        return currentActivityWeakRef?.get()
    }

    fun setCurrentActivity(activity: Activity) {
        // Replaces any earlier reference, and nothing here clears it.
        currentActivityWeakRef = WeakReference(activity)
    }

    companion object {
        private val instance: ForegroundActivityManager=ForegroundActivityManager()
        val TAG = "ForegroundActivityManager"
        @JvmStatic
        fun getInstance(): ForegroundActivityManager {
            return instance
        }
    }
}
