/*
 * Downloads a video into the given directory as <videoId>.mp4, keyed by the current time in
 * milliseconds, with callbacks going to a DownVideoToLocalListener.
 */
package com.ixvolix.viewmodel.request

import java.io.File

import me.hgj.jetpackmvvm.ext.download.DownLoadManager

/**
 * Project : IxvoLix
 */
suspend  fun downVideoToLocal(videoUrl:String,file: File,videoId:String){
    val key = System.currentTimeMillis().toString()
    DownLoadManager.downLoad(
        key,
        videoUrl,
        file.absolutePath,
        "${videoId}.mp4",
        false,
        DownVideoToLocalListener(videoId)
    )
}
