/*
 * Downloads a drama episode's audio into the given folder and names the file after the series id
 * with an mp3 extension. On success it stores the local path on the bean and posts the bean to
 * downDramaResult. Progress is only logged, and the prepare, error and pause callbacks do nothing.
 */
package com.ixvolix.viewmodel.request

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.ixvolix.bean.RadioDramaSeriesBean

import java.io.File

import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener

suspend fun RequestHomeModel.downDrama(
    bean: RadioDramaSeriesBean,
    file: File,
    activity: AppCompatActivity
) {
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
                Log.e("-----下载成功", path)
                bean.localURl = path
                // The success callback may arrive off the main thread, so the result is set
                // through the activity's UI thread.
                activity.runOnUiThread {
                    downDramaResult.value = bean
                }
            }

            override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) {
                Log.e("-----下载进度", progress.toString())
            }

            override fun onDownLoadError(key: String, throwable: Throwable) {

            }

            override fun onDownLoadPause(key: String) {

            }
        }
    )
}
