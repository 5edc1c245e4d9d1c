// Stand-in for appupdate (not served by any registry): the download steps a listener may follow.
package com.azhon.appupdate.listener

import java.io.File

open class OnDownloadListenerAdapter {
    open fun start() {}

    /** max is -1 when the server gives no length. */
    open fun downloading(max: Int, progress: Int) {}

    open fun done(apk: File) {}

    open fun error(e: Throwable) {}
}
