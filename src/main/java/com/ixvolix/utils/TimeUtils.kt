package com.ixvolix.utils

object TimeUtils {

    /** "HH:mm:ss" (or "mm:ss") to milliseconds; bad parts count as 0. */
    fun getTime(time: String): Long =
        time.split(":").fold(0L) { acc, part -> acc * 60 + (part.trim().toLongOrNull() ?: 0L) } * 1000
}
