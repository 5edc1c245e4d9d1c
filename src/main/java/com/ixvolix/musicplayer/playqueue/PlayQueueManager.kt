package com.ixvolix.musicplayer.playqueue

import com.tencent.mmkv.MMKV

/**
 * The play mode of the queue: 0 loops the drama's episode list, 1 repeats the current episode.
 */
object PlayQueueManager {
    private const val KEY = "play_mode_id"
    private const val MODE_COUNT = 2

    fun getPlayModeId(): Int = MMKV.defaultMMKV().decodeInt(KEY, 0)

    /** Switches to the next mode and returns it. */
    fun updatePlayMode(): Int {
        val mode = (getPlayModeId() + 1) % MODE_COUNT
        MMKV.defaultMMKV().encode(KEY, mode)
        return mode
    }
}
