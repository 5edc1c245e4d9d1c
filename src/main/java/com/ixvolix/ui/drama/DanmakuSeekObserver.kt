package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

/**
 * 弹幕seek观察者
 */
internal class DanmakuSeekObserver(
    private val activity: DramaSeriesPlay3Activity,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Only acts when the danmaku view exists. Time is in whole seconds, three seconds past the
        // bar, e.g. progress 12500 gives 12 + 3 = 15.
        if (activity.mDanmakuView != null) {
            val barrageBean =
                BarrageBean(
                    content = activity.content,
                    bulletScreenTime = ((activity.dramaSeriesPlayHeaderLayoutBinding.progressSb.progress / 1000 + 3)),
                )
            // Seeking to the current playback position keeps the view aligned with the video.
            activity.addDanmaku(false, barrageBean)
            activity.mDanmakuView?.seekTo(activity.dramaSeriesPlayHeaderLayoutBinding.progressSb.progress.toLong())
        }
    }
}
