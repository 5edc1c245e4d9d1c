package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

class DramaDanmakuSeekHandler(private val activity: NewDramaPlayActivity) : (Boolean) -> Unit { override fun invoke(it: Boolean) {
    if (activity.mDanmakuView != null) {
        // the new barrage is shown three seconds after the current position
        val bean = BarrageBean(content = activity.content, bulletScreenTime = activity.mDatabind.progressSb.progress / 1000 + 3)
        activity.addDanmaku(false, bean)
        // Seeking to the current playback position keeps the view aligned with the video.
        activity.mDanmakuView?.seekTo(activity.mDatabind.progressSb.progress.toLong())
    }
} }
