/*
 * Once a seek result arrives, adds the activity's content text as a danmaku three seconds past the
 * progress bar position and moves the danmaku view to that time. Nothing happens while
 * mDanmakuView is null.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

/**
 * 弹幕seek观察者
 */
internal class DanmakuSeekObserver(
    private val activity: DramaSeriesPlay3Activity,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (activity.mDanmakuView != null) {
            // Integer division drops the sub-second part, so progress 45,500 becomes 45, plus 3
            // gives 48.
            val barrageBean =
                BarrageBean(
                    content = activity.content,
                    bulletScreenTime = ((activity.dramaSeriesPlayHeaderLayoutBinding.progressSb.progress / 1000 + 3)),
                )
            activity.addDanmaku(false, barrageBean)
            // Multiplying by 1000 turns 48 into 48,000 for seekTo, so the view lands exactly on
            // the new entry.
            activity.mDanmakuView?.seekTo(barrageBean.bulletScreenTime * 1000L)
        }
    }
}
