/*
 * When a send result arrives, adds the activity's current content as a local danmaku stamped with
 * the current playback second, if a danmaku view exists.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.BarrageBean

class BarrageSent(private val activity: DramaSeriesPlay2Activity) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (activity.mDanmakuView != null) {
            // Progress is in milliseconds; 65432 ms gives bulletScreenTime 65 seconds.
            val danmaku = BarrageBean(content = activity.content, bulletScreenTime = (activity.currentProgress / 1000).toInt())
            activity.addDanmaku(false, danmaku)
        }
    }
}
