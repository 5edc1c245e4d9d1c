/*
 * Subclass of the app-update library's BaseHttpDownloadManager whose download returns a flow that
 * completes without emitting any status, and whose cancel and release do nothing.
 */
package com.ixvolix.ui.main

import com.azhon.appupdate.base.BaseHttpDownloadManager
import com.azhon.appupdate.base.bean.DownloadStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MyDownload : BaseHttpDownloadManager() {
    override fun download(apkUrl: String, apkName: String): Flow<DownloadStatus> {
        return flow {  }
    }

    override fun cancel() {

    }

    override fun release() {

    }
}
