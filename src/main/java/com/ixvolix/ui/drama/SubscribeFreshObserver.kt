/*
 * After a subscribe change, tells subscribe lists to refresh and queries the current drama's
 * subscribe state again, so that the button can be redrawn.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.SubscribeStateBean
import com.ixvolix.eventViewModel

class SubscribeFreshObserver(private val activity: DramaDetailActivity) : (SubscribeStateBean) -> Unit {
    override fun invoke(bean: SubscribeStateBean) {
        eventViewModel.subscribeListFreshEvent.value = true
        activity.requestHomeModel.querySubscribe(activity.dramaId)
    }
}
