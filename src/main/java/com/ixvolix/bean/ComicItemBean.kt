/*
 * Immutable value that pairs a comic page's order and image path with an optional bitmap.
 */
package com.ixvolix.bean

import android.graphics.Bitmap

data class ComicItemBean(
    val orderNum: Int, val bitmap: Bitmap?,
    val total: Int,
    val chapterName: String,
    val position: Int,
    val imagePath: String
)
