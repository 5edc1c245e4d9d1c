/*
 * Each countdown tick clears isUserCanale, so a later finish can pause playback, and shows the
 * remaining value formatted by formatTime1.
 */
package com.ixvolix.ui.drama

import com.ixvolix.utils.FormatUtil

class FreeDurationTick(private val activity: DramaSeriesPlay2Activity) : (Int) -> Unit {
    override fun invoke(hour: Int) {
        activity.isUserCanale = false
        var timeFormat = FormatUtil.formatTime1(hour)
        activity.mDatabind.tvTime.text = "$timeFormat"
    }
}
