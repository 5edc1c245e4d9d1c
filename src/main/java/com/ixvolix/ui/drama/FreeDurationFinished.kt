/*
 * Runs when the free-time countdown ends: unless a cancellation was flagged or nothing is playing,
 * it zeroes the expiry text, clears the global duration flag and pauses tracks that need listen
 * permission.
 */
package com.ixvolix.ui.drama

import com.ixvolix.MyApplication
import com.ixvolix.musicplayer.PlayManager
import me.hgj.jetpackmvvm.util.LogUtils

class FreeDurationFinished(private val activity: DramaSeriesPlay2Activity) : () -> Unit {
    override fun invoke() {
        // FreeDurationLoaded sets isUserCanale when it cancels an older countdown, so a finish
        // reported after that cancel does nothing; FreeDurationTick clears it again.
        if (activity.isUserCanale) return
        if (!PlayManager.isPlaying()) return

        activity.mDatabind.tvTime.text = "到期时间：00:00"
        MyApplication.hasDuration = false
        LogUtils.debugInfo("freeDurationResult+----onFinish")
        // free time is used up: pause playback that needs listen permission
        if (PlayManager.isPlaying() && PlayManager.getPlayingMusic().listenPermission > 0) {
            PlayManager.playPause()
        }
    }
}
