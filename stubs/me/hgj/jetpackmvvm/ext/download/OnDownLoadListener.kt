// Stand-in for the MVVM framework's download listener (framework not served by any registry).
package me.hgj.jetpackmvvm.ext.download

/** Download callbacks; they arrive on a background thread. */
interface OnDownLoadListener {

    fun onDownLoadPrepare(key: String)

    fun onDownLoadSuccess(key: String, path: String, size: Long)

    /** progress is 0..100; count is -1 while the length is unknown. */
    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)

    fun onDownLoadError(key: String, throwable: Throwable)

    /** The download was cancelled. */
    fun onDownLoadPause(key: String)
}
