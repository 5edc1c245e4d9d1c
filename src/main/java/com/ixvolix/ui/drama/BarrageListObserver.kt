/*
 * Replaces the stored barrage list and removes every shown danmaku, then calls setDanmuDingshi and
 * later realigns the danmaku view with the progress bar.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

/**
 * Replaces the barrage list and resyncs the danmaku view with the progress bar.
 */
internal class BarrageListObserver(private val activity: DramaSeriesNewPlayActivity) : Function1<MutableList<BarrageBean>, Unit> {
    override fun invoke(it: MutableList<BarrageBean>) {
        activity.barrageList.clear()
        activity.mDanmakuView?.removeAllDanmakus(true)
        activity.barrageList.addAll(it)
        activity.setDanmuDingshi()
        // Seeks after 1000 ms, using the bar's progress at that later moment.
        activity.mDatabind.progressSb.postDelayed({ seekDanmaku(activity) }, 1000)
    }

    private fun seekDanmaku(activity: DramaSeriesNewPlayActivity) {
        activity.mDanmakuView?.seekTo(activity.mDatabind.progressSb.progress.toLong())
    }
}
