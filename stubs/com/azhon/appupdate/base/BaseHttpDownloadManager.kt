// Stand-in for appupdate (not served by any registry): a downloader that reports its progress as a flow.
package com.azhon.appupdate.base

import com.azhon.appupdate.base.bean.DownloadStatus
import kotlinx.coroutines.flow.Flow

abstract class BaseHttpDownloadManager {
    abstract fun download(apkUrl: String, apkName: String): Flow<DownloadStatus>

    abstract fun cancel()

    abstract fun release()
}
