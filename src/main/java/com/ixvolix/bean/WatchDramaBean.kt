/*
 * Mutable record of one user's playback progress in a drama series.
 */
package com.ixvolix.bean

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class WatchDramaBean(
    var id: Long = 0,
    var dramaId: String? = null,
    var userId: String? = null,
    var dramaSeriesId: String? = null,
    var name: String? = null,
    var currentPlayTime: Long? = null,
    var totalTime: Long? = null
)
