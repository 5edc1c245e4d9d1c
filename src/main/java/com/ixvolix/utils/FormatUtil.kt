package com.ixvolix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time formatting for players, countdowns and dates.
 */
object FormatUtil {

    private fun two(v: Long) = if (v < 10) "0$v" else v.toString()

    /** Duration in ms as mm:ss, or HH:mm:ss from one hour up; negatives count as 0. */
    fun formatTime(millis: Long): String {
        val total = (millis.coerceAtLeast(0) / 1000)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) "${two(h)}:${two(m)}:${two(s)}" else "${two(m)}:${two(s)}"
    }

    /** Duration in seconds as HH:mm:ss. */
    fun formatTime1(seconds: Int): String {
        val total = seconds.coerceAtLeast(0).toLong()
        return "${two(total / 3600)}:${two(total % 3600 / 60)}:${two(total % 60)}"
    }

    /** Duration in ms as HH:mm:ss (hours may pass 24). */
    fun formatCouponTime(millis: Long): String {
        val total = millis.coerceAtLeast(0) / 1000
        return "${two(total / 3600)}:${two(total % 3600 / 60)}:${two(total % 60)}"
    }

    /** Listening progress in ms, as shown in the history list. */
    fun formatHistoryTime(millis: Long): String = "听至" + formatTime(millis)

    /** Timestamp in ms formatted with [pattern]. */
    fun distime(millis: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
