package com.ixvolix.utils

import android.webkit.MimeTypeMap
import java.io.File

object FileUtils1 {

    /** MIME type from the file extension, any type when unknown. */
    fun getMIMEType(file: File): String? {
        // Lowercased text after the last dot, so "Photo.JPG" gives "jpg"; a name without a dot
        // gives an empty string.
        val ext = file.name.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: when (ext) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "mp4" -> "video/mp4"
            "mp3" -> "audio/mpeg"
            else -> "*/*"
        }
    }
}
