/*
 * Signals a failed chapter download by setting downNovelFailResult to true.
 */
package com.ixvolix.viewmodel.request

fun RequestHomeModel.notifyDownNovelByChapterFailed() {
    downNovelFailResult.value = true
}
