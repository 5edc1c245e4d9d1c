/*
 * Extension on RequestHomeModel that downloads an image into the given directory as <videoId>.jpg,
 * with callbacks going to a DownShareImageListener bound to this model.
 */
package com.ixvolix.viewmodel.request

import java.io.File

import me.hgj.jetpackmvvm.ext.download.DownLoadManager

/**
 * Project : IxvoLix
 */
suspend  fun RequestHomeModel.downShareImage(imageUrl: String,file: File,videoId:String){
    val key = System.currentTimeMillis().toString()
    DownLoadManager.downLoad(
        key,
        imageUrl,
        file.absolutePath,
        "${videoId}.jpg",
        false,
        DownShareImageListener(this,videoId)
    )
}
