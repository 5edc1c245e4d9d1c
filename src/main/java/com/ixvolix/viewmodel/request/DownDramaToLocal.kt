/*
 * Downloads a drama episode's audio to a folder without needing an activity, saving it as the
 * series id plus .mp3. On success the bean gets its local path and is published to downDramaResult
 * and to two application-wide event values, all on the UI thread through ThreadUtils. Progress is
 * only logged, and the other callbacks are empty.
 */
package com.ixvolix.viewmodel.request

import android.util.Log

import com.blankj.utilcode.util.ThreadUtils
import com.ixvolix.MyApplication
import com.ixvolix.bean.RadioDramaSeriesBean

import java.io.File

import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener

suspend fun RequestHomeModel.downDramaToLocal(bean: RadioDramaSeriesBean, file: File) {
    DownLoadManager.downLoad(
        bean.dramaSeriesId.toString(),
        bean.url ?: "",
        file.absolutePath,
        "${bean.dramaSeriesId}.mp3",
        false,
        object : OnDownLoadListener {
            override fun onDownLoadPrepare(key: String) {
            }

            override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                Log.e("-----service下载成功", path)
                // Set before publishing so observers already see the saved path.
                bean.localURl = path
                ThreadUtils.runOnUiThread {
                    downDramaResult.value = bean
                    MyApplication.eventViewModel.downDramaStatusEvent.value = bean
                    MyApplication.eventViewModel.downDramaSuccessEvent.value = bean
                }
            }

            override fun onUpdate(
                key: String,
                progress: Int,
                read: Long,
                count: Long,
                done: Boolean,
            ) {
                Log.e("-----service下载进度", progress.toString())
            }

            override fun onDownLoadError(key: String, throwable: Throwable) {

            }

            override fun onDownLoadPause(key: String) {

            }

        }
    )
}
