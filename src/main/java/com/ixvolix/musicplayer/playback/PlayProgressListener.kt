package com.ixvolix.musicplayer.playback

/**
 * Progress of the playing episode, in milliseconds, from MusicPlayerService.
 */
interface PlayProgressListener {
    fun onProgressUpdate(position: Long, duration: Long)
}
