// Stand-in for appupdate (not served by any registry): downloads the apk named by the builder into
// the app's cache folder and reports each step to the listener on the main thread.
package com.azhon.appupdate.manager

import android.app.Activity
import com.azhon.appupdate.base.bean.DownloadStatus
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class DownloadManager private constructor(private val builder: Builder) {
    private val downloader = HttpDownloadManager(
        File(builder.activity.externalCacheDir ?: builder.activity.cacheDir, "apk")
    )

    fun download() {
        val listener = builder.listener
        val url = builder.apkUrl
        if (url.isNullOrEmpty()) {
            listener?.error(IllegalArgumentException("apkUrl is empty"))
            return
        }
        // Steps go straight to the listener, and on Done nothing opens the installer. In appupdate
        // the download ends on the system install page by default.
        GlobalScope.launch(Dispatchers.Main) {
            downloader.download(url, builder.apkName ?: "update.apk").collect { status ->
                when (status) {
                    is DownloadStatus.Start -> listener?.start()
                    is DownloadStatus.Downloading -> listener?.downloading(status.max, status.progress)
                    is DownloadStatus.Done -> listener?.done(status.apk)
                    is DownloadStatus.Error -> listener?.error(status.e)
                }
            }
        }
    }

    class Builder(internal val activity: Activity) {
        internal var apkUrl: String? = null
        internal var apkName: String? = null
        internal var smallIcon: Int = 0
        internal var listener: OnDownloadListenerAdapter? = null

        init {
            Constant.AUTHORITIES = activity.packageName + ".fileprovider"
        }

        fun apkUrl(apkUrl: String?): Builder = apply { this.apkUrl = apkUrl }

        fun apkName(apkName: String?): Builder = apply { this.apkName = apkName }

        /** Kept for a download notification; this stand-in reports to the listener only. */
        fun smallIcon(smallIcon: Int): Builder = apply { this.smallIcon = smallIcon }

        fun onDownloadListener(listener: OnDownloadListenerAdapter): Builder = apply { this.listener = listener }

        fun build(): DownloadManager = DownloadManager(this)
    }
}
