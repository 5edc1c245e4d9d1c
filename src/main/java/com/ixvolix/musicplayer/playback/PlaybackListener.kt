/*
 * Declares the callbacks a playback engine uses to report completion, errors, readiness, play
 * state, progress, loading and buffering to a listener.
 */
package com.ixvolix.musicplayer.playback

import android.media.MediaPlayer

interface PlaybackListener {
    fun onCompletionEnd()

    fun onCompletionNext()

    fun onError()

    fun onPrepared()

    fun onPlayerStateChanged(isPlaying: Boolean)

    fun onPlaybackProgress(position: Long, duration: Long, buffering: Long)

    fun onLoading(isLoading: Boolean)

    fun onBufferingUpdate(mp: MediaPlayer, percent: Int)
}
