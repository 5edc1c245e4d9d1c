/*
 * Replaces the activity's barrage list and on-screen danmaku with a freshly loaded list; both are
 * cleared first, so an empty list leaves nothing showing.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

class BarrageListLoaded(private val activity: DramaSeriesPlay2Activity) : (List<BarrageBean>) -> Unit {
    override fun invoke(barrages: List<BarrageBean>) {
        activity.mBarrageList.clear()
        activity.mDanmakuView?.removeAllDanmakus(true)
        if (barrages.isNotEmpty()) {
            // The danmaku view is started only while playback is running.
            if (activity.mDatabind.playPauseIv.isPlaying()) {
                activity.mDanmakuView?.start()
            }
            activity.mBarrageList.addAll(barrages)
            activity.setDanmuList(barrages)
        }
    }
}
