/*
 * Stores the member identity on the activity, signals freeDurationChange with 1, and sets the
 * app-wide hasDuration flag from the returned freeDuration.
 */
package com.ixvolix.ui.drama

import com.ixvolix.MyApplication
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.eventViewModel

class FreeDurationObserver(private val activity: DramaDetailActivity) : (FreeDurationBean) -> Unit {
    override fun invoke(it: FreeDurationBean) {
        activity.memberIdentity = it.memberIdentity
        eventViewModel.freeDurationChange.value = 1
        // A freeDuration of zero or below sets hasDuration to false.
        MyApplication.hasDuration = it.freeDuration > 0
    }
}
