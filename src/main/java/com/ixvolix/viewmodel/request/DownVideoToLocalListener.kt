/*
 * Relays a video download's callbacks to the app-wide event view model and tags each event with
 * the video id. Progress goes to downVideoProgressEvent, and completion goes to
 * downVideoSuccessEvent with the saved path. Errors are logged and shown as a toast, and every
 * event write runs on the UI thread.
 */
package com.ixvolix.viewmodel.request

import android.util.Log

import com.blankj.utilcode.util.ThreadUtils
import com.ixvolix.MyApplication
import com.ixvolix.bean.DownVideoInfoBean
import com.ixvolix.utils.ToastUtil

import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Project : IxvoLix
 */
class DownVideoToLocalListener(private val videoId:String):OnDownLoadListener {
    override fun onDownLoadError(key: String, throwable: Throwable) {
        LogUtils.debugInfo("-----service下载失败", throwable.toString())
        ThreadUtils.runOnUiThread {
            ToastUtil.customToast("下载失败")
        }
    }

    override fun onDownLoadPause(key: String) {

    }

    override fun onDownLoadPrepare(key: String) {
    }

    override fun onDownLoadSuccess(key: String, path: String, size: Long) {
        Log.e("-----service下载成功", path)
        ThreadUtils.runOnUiThread {
            // Success is reported with progress 100 alongside the path, so observers can treat it
            // as the final progress update.
            MyApplication.eventViewModel.downVideoSuccessEvent.value=DownVideoInfoBean(videoId,100,path)

        }

    }

    override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) {
        Log.e("-----service下载进度", progress.toString())
        ThreadUtils.runOnUiThread {
            MyApplication.eventViewModel.downVideoProgressEvent.value=DownVideoInfoBean(videoId,progress)
        }
    }

}
