package com.ixvolix.utils

import android.content.Context
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener

/** Compression step of the picture selector: the files are passed on unchanged. */
class ImageCompressEngine : CompressEngine {
    override fun onStartCompress(
        context: Context,
        list: ArrayList<LocalMedia>,
        listener: OnCallbackListener<ArrayList<LocalMedia>>
    ) {
        for (media in list) {
            media.isCompressed = false
            media.compressPath = null
        }
        listener.onCall(list)
    }
}
