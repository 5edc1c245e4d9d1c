package com.ixvolix.ui.drama

import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.eventViewModel
import com.ixvolix.utils.CacheUtil

/**
 * Stores the member identity and notifies that the free duration changed.
 */
internal class FreeDurationObserverNewPlay(private val activity: DramaSeriesNewPlayActivity) :
    Function1<FreeDurationBean, Unit> {
    override fun invoke(it: FreeDurationBean) {
        // The cache keeps the identity as a string, while the activity keeps the raw value.
        CacheUtil.setMemberIdentity(it.memberIdentity.toString())
        activity.memberIdentity = it.memberIdentity
        // Observers of this event only learn that something changed; the value 1 carries no other
        // meaning.
        eventViewModel.freeDurationChange.value = 1
    }
}
