/*
 * Pairs a video id with an integer progress value and an optional path, which defaults to empty.
 */
package com.ixvolix.bean

data class DownVideoInfoBean(
    val videoId: String,
    val progress: Int,
    val path: String? = ""
)
