/*
 * Handles callbacks for a share-image download. On success it writes the saved path into the
 * model's downShareImageResult. Progress becomes a DownVideoInfoBean on the app-wide event view
 * model, and an error is logged and shown as a toast. Pause and prepare do nothing.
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
class DownShareImageListener(private val model: RequestHomeModel,private val videoId:String):OnDownLoadListener {
    override fun onDownLoadError(key: String, throwable: Throwable) {
        LogUtils.debugInfo("-----service下载失败", throwable.toString())
        ThreadUtils.runOnUiThread {
            ToastUtil.customToast("分享失败")
        }
    }

    override fun onDownLoadPause(key: String) {

    }

    override fun onDownLoadPrepare(key: String) {
    }

    override fun onDownLoadSuccess(key: String, path: String, size: Long) {
        Log.e("-----downShareImage下载成功", path)
        // The assignment runs inside runOnUiThread, so it happens on the main thread whatever
        // thread delivers the callback.
        ThreadUtils.runOnUiThread {
            model.downShareImageResult.value = path


        }

    }

    override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) {
        Log.e("-----service下载进度", progress.toString())
        // Progress goes to the shared downVideoProgressEvent keyed by videoId, which is the same
        // event the video download listener uses.
        ThreadUtils.runOnUiThread {
            MyApplication.eventViewModel.downVideoProgressEvent.value=DownVideoInfoBean(videoId,progress)
        }
    }

}
