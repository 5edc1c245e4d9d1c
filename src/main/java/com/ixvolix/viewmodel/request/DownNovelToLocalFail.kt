/*
 * Flags a failed local novel download, sharing the chapter-failure flag.
 */
package com.ixvolix.viewmodel.request

fun RequestHomeModel.notifyDownNovelToLocalFailed() {
    downNovelFailResult.value = true
}
