package com.ixvolix.utils

import android.os.Handler
import android.os.Looper

/**
 * One-shot and repeating timers that call back on the main thread.
 */
class RxTimer {

    fun interface IRxNext {
        fun doNext(number: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    /** Calls [next] once after [milliSeconds]. */
    fun timer(milliSeconds: Long, next: IRxNext) {
        cancel()
        val r = Runnable {
            task = null
            next.doNext(0)
        }
        task = r
        handler.postDelayed(r, milliSeconds)
    }

    /** Calls [next] every [milliSeconds] with a growing tick count, starting at 0. */
    fun interval(milliSeconds: Long, next: IRxNext) {
        cancel()
        var count = 0L
        val r = object : Runnable {
            override fun run() {
                next.doNext(count++)
                if (task === this) handler.postDelayed(this, milliSeconds)
            }
        }
        task = r
        handler.postDelayed(r, milliSeconds)
    }

    fun cancel() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
