/*
 * On a send result, adds the user's own barrage to the danmaku view; the Boolean value itself is
 * not read.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Shows the user's sent barrage slightly ahead of the current danmaku time.
 */
internal class DanmakuSendObserver(private val activity: DramaSeriesNewPlayActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        // Without a danmaku view nothing is added.
        if (activity.mDanmakuView != null) {
            val barrageBean = BarrageBean(
                content = activity.content,
                bulletScreenTime = ((activity.mDanmakuView?.currentTime!! + 1200) / 1000).toInt(),
                memberIdentity = activity.memberIdentity
            )
            LogUtils.debugInfo(
                "弹幕时间",
                "${
                    activity.mDanmakuView?.currentTime
                }"
            )
            activity.addDanmaku(false, barrageBean)
        }
    }
}
