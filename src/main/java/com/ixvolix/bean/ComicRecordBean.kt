/*
 * Mutable record that ties a user's comic to a chapter and page; every field has a default, and
 * createTime takes the current milliseconds when none is given.
 */
package com.ixvolix.bean

data class ComicRecordBean(
    var id: Long = 0,
    var comicId: String? = "",
    var comicName: String? = "",
    var comicDesc: String? = "",
    var comicPic: String? = "",
    var userId: String? = "",
    var comicChapterId: String? = "",
    var comicChapterName: String? = "",
    var comicChapterPage: Int = 0,
    var createTime: Long = System.currentTimeMillis()
) {
}
