/*
 * Replaces the on-screen danmaku with a newly loaded barrage list, and restarts the view only
 * while the header shows playback running.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

internal class BarrageListObserverPlay3(private val activity: DramaSeriesPlay3Activity) :
    (List<BarrageBean>) -> Unit {
    override fun invoke(it: List<BarrageBean>) {
        // Clears the old danmaku first, so an empty list leaves the view blank.
        activity.mDanmakuView?.removeAllDanmakus(true)
        if (it.isNotEmpty()) {
            if (activity.dramaSeriesPlayHeaderLayoutBinding.playPauseIv.isPlaying) {
                activity.mDanmakuView?.start()
            }
            activity.setDanmuList(it)

        }

    }
}
