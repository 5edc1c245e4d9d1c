package com.ixvolix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /** Seconds as "00h:00m:00s". */
    fun calTime(seconds: Int): String {
        val s = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%02dh:%02dm:%02ds", s / 3600, s % 3600 / 60, s % 60)
    }

    /** A timestamp as yyyy-MM-dd HH:mm; values below 1e11 are taken as seconds. */
    fun longToDateStr(time: Long?): String {
        val t = time ?: return ""
        val millis = if (t in 1 until 100_000_000_000L) t * 1000 else t
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }
}
