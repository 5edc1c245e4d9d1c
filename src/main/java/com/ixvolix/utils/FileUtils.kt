package com.ixvolix.utils

import com.blankj.utilcode.util.Utils
import java.io.File

object FileUtils {

    /** Folder for the player's audio cache, created on demand. */
    @JvmStatic
    fun getMusicCacheDir(): String {
        val base = Utils.getApp().externalCacheDir ?: Utils.getApp().cacheDir
        val dir = File(base, "music")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Extension after the last dot of the last path segment, without query; "" if none. */
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringBefore('?').substringAfterLast('/')
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }
}
