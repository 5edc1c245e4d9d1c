/*
 * Stores the member identity on the activity and posts 1 to signal a free duration change. It sets
 * the app-wide duration flag only when the free duration is above zero.
 */
package com.ixvolix.ui.drama

import com.ixvolix.MyApplication
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.eventViewModel

internal class FreeDurationObserverPlay3(private val activity: DramaSeriesPlay3Activity) :
    (FreeDurationBean) -> Unit {
    override fun invoke(it: FreeDurationBean) {
        activity.memberIdentity = it.memberIdentity
        eventViewModel.freeDurationChange.value = 1
        MyApplication.hasDuration = it.freeDuration > 0

    }
}
