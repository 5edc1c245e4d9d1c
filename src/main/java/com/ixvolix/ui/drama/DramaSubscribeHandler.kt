/*
 * After a subscribe change, signals subscribe lists to refresh and queries the subscribe state
 * again for the current drama.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.eventViewModel

class DramaSubscribeHandler(private val activity: NewDramaPlayActivity) : (SubscribeStateBean) -> Unit { override fun invoke(it: SubscribeStateBean) {
    eventViewModel.subscribeListFreshEvent.value = true
    activity.requestHomeModel.querySubscribe(activity.dramaId)
} }
