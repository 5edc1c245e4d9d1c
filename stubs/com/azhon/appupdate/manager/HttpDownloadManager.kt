// Stand-in for appupdate (not served by any registry): downloads an apk over OkHttp into a folder,
// emitting its progress.
package com.azhon.appupdate.manager

import com.azhon.appupdate.base.BaseHttpDownloadManager
import com.azhon.appupdate.base.bean.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

internal class HttpDownloadManager(private val dir: File) : BaseHttpDownloadManager() {
    private val client = OkHttpClient()
    private var call: Call? = null

    override fun download(apkUrl: String, apkName: String): Flow<DownloadStatus> = flow {
        emit(DownloadStatus.Start)
        dir.mkdirs()
        val apk = File(dir, apkName)
        val newCall = client.newCall(Request.Builder().url(apkUrl).build())
        call = newCall
        newCall.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $apkUrl")
            val body = response.body ?: throw IOException("empty body for $apkUrl")
            val max = body.contentLength().let { if (it < 0) -1 else it.toInt() }
            var progress = 0
            val buffer = ByteArray(8192)
            body.byteStream().use { input ->
                apk.outputStream().use { output ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        progress += read
                        emit(DownloadStatus.Downloading(max, progress))
                    }
                }
            }
        }
        emit(DownloadStatus.Done(apk))
    }.catch { emit(DownloadStatus.Error(it)) }.flowOn(Dispatchers.IO)

    override fun cancel() {
        call?.cancel()
    }

    override fun release() {
        cancel()
        call = null
    }
}
