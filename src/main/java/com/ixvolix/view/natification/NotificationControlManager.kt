/*
 * Singleton that handles notification features for whichever activity ForegroundActivityManager
 * reports as current. It can check whether the app's notifications are enabled, open the system
 * settings screen for them, and assemble a system notification builder that reopens a given
 * activity. It also keeps one in-app NotificationDialog that is either rebuilt or refilled with
 * new text. Every public method needs a current activity, because each one dereferences it with !!
 * and throws if none is set.
 */
package com.ixvolix.view.natification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.ixvolix.R
import com.ixvolix.bean.NotificationBean
import java.util.concurrent.atomic.AtomicInteger

/**
 *  ====================自定义通知栏=====================
 *  package     com.ixvolix.view.natification
 *============================================================
 */

class NotificationControlManager {
    /**
     * Holds the single in-app dialog. showNotificationDialog either replaces it or edits it in
     * place, and dismissDialog closes it.
     */
    private var dialog: NotificationDialog?=null


    /**
     * Reports the app-wide notification switch through NotificationManagerCompat, using the
     * current activity only as the Context.
     */
    fun isOpenNotification(): Boolean {
        val  activity = ForegroundActivityManager.getInstance().getCurrentActivity()
        val managerCompat = NotificationManagerCompat.from(activity!!)
        return managerCompat.areNotificationsEnabled()
    }

    /**
     * Opens this app's notification settings page. If starting that activity throws, it reuses the
     * same Intent to open the app details page instead.
     */
    fun openNotificationInSys() {
        val activity = ForegroundActivityManager.getInstance().getCurrentActivity()!!
        val localIntent = Intent()
        try {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid)
            localIntent.putExtra("app_package", activity.packageName)
            localIntent.putExtra("app_uid", activity.getApplicationInfo().uid)
            activity.startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            localIntent.putExtra("package", activity.packageName)
            localIntent.setData(Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(localIntent)
        }
    }

      /**
       * Assembles a Notification.Builder whose tap intent opens cls, choosing the channel-based or
       * legacy builder by API level.
       */
      fun notify(title: String, content: String, cls: Class<*>) {
        val currentActivity = ForegroundActivityManager.getInstance().getCurrentActivity()
        val notificationManager =
            currentActivity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder: Notification.Builder
        val intent = Intent(currentActivity, cls) // 目标地址

        // Request code 0 means every call targets the same PendingIntent slot for a given cls.
        // FLAG_IMMUTABLE is set on both paths, and only pre-S builds also add FLAG_ONE_SHOT.
        var pendingIntent: PendingIntent?=null
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                currentActivity, 0,
                intent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                currentActivity, 0,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // Channels exist from API 26. The channel is registered on every call with the same
        // channelId, high importance, red lights and a nine-step vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                description, NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
            builder = Notification.Builder(currentActivity, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
        } else {
            // The pre-O path has no channel, so it uses the deprecated Context-only constructor
            // and also decodes the launcher icon as the large icon.
            builder = Notification.Builder(currentActivity)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        currentActivity.getResources(),
                        R.mipmap.ic_launcher
                    )
                )
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
        }
    }
    private var autoIncreament: AtomicInteger = AtomicInteger(1001)

    interface OnNotificationCallback {
        fun onCallback()
    }

    /**
     * Picks one of three paths. With no dialog yet, or with one that is no longer showing, it
     * builds a new dialog on the UI thread. With one still showing, it rewrites the title, content
     * and close button in place.
     */
    fun showNotificationDialog(notificationBean: NotificationBean, listener: OnNotificationCallback? = null) {
        val activity = ForegroundActivityManager.getInstance().getCurrentActivity()!!
        if (dialog == null) {
            // Dialogs must be built and shown on the main thread; runOnUiThread posts calls from
            // other threads there and runs the others at once.
            activity.runOnUiThread(Runnable {
                dialog = NotificationDialog(activity, notificationBean)
                showDialog(dialog, listener)
            })
        } else if (dialog!!.isShowing()) {
            val title = dialog?.mView?.findViewById<TextView>(R.id.tv_title)
            val tvMsg = dialog?.mView?.findViewById<TextView>(R.id.tv_content)
            val ivClose = dialog?.mView?.findViewById<ImageView>(R.id.iv_close)
            title?.setText(notificationBean.title)
            tvMsg?.setText(notificationBean.msgContent)
            ivClose?.setOnClickListener(View.OnClickListener { dialog?.dismiss() })
        } else {
            activity.runOnUiThread(Runnable {
                dialog = NotificationDialog(activity, notificationBean)
                showDialog(dialog, listener)
            })
        }
    }

    /**
     * Shows the dialog before attaching the click callback. The callback is set only when both the
     * listener and the dialog are non-null.
     */
    private fun showDialog(dialog: NotificationDialog?, listener: OnNotificationCallback?) {
        dialog?.showDialogAutoDismiss()
        if (listener != null&& dialog != null) {
            dialog.setOnNotificationClickListener(object : NotificationDialog.OnNotificationClick {
                override fun onClick() {
                    listener.onCallback()
                }
            })
        }
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing()) {
               dialog!!.dismiss()
            }
        }
    }
    companion object {
        @Volatile
        private var sInstance //单例
                : NotificationControlManager? = null
        /**
         * Declared nullable, but once the lock block has run it always returns a non-null
         * instance.
         */
        @JvmStatic
        fun getInstance(): NotificationControlManager? {
            if (sInstance == null) {
                synchronized(NotificationControlManager::class.java) {
                    if (sInstance == null) {
                        sInstance = NotificationControlManager()
                    }
                }
            }
            return sInstance
        }

        const val channelId: String = "aaaaa"
        const val description: String = "描述信息"
    }
}
