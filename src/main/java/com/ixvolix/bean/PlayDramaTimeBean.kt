/*
 * Immutable pair of current and total times, both held as Long.
 */
package com.ixvolix.bean

data class PlayDramaTimeBean(val currentTime: Long, val totalTime: Long)
