/*
 * Playback-duration callback that ignores the AdNumBean contents and only asks the host activity
 * to show duration tips.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.AdNumBean

/**
 * 播放时长提示回调，委派给宿主展示提示
 *
 * @property activity 宿主 Activity
 */
internal class DurationTipsShower(
    private val activity: DramaSeriesPlayActivity
) : (AdNumBean) -> Unit {

    override fun invoke(it: AdNumBean) {
        activity.showDurationTips()
    }
}
