// Stand-in for appupdate (not served by any registry): the steps a download flow reports.
package com.azhon.appupdate.base.bean

import java.io.File

sealed class DownloadStatus {
    object Start : DownloadStatus()

    /** max is -1 when the server gives no length. */
    data class Downloading(val max: Int, val progress: Int) : DownloadStatus()

    data class Done(val apk: File) : DownloadStatus()

    data class Error(val e: Throwable) : DownloadStatus()
}
