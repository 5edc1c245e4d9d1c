/*
 * Replaces the activity's barrage list and danmaku view with each new result; an empty result just
 * leaves both cleared.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

internal class NewDramaPlayBarrageObserver(private val activity: NewDramaPlayActivity) : (List<BarrageBean>) -> Unit {
    override fun invoke(result: List<BarrageBean>) {
            //重置弹幕列表
            activity.mBarrageList.clear()
            activity.mDanmakuView?.removeAllDanmakus(true)
            if (result.isNotEmpty()) {
                // Starts the danmaku view only while playback is running, so a paused player shows
                // no moving barrage.
                if (activity.mDatabind.playPauseIv.isPlaying()) {
                    activity.mDanmakuView?.start()
                }
                activity.mBarrageList.addAll(result)
                activity.setDanmuList(result)
            }
    }
}
