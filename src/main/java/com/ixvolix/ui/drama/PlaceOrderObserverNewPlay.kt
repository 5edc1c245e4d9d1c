package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

/**
 * Reloads the drama detail after an order was placed.
 */
internal class PlaceOrderObserverNewPlay(private val activity: DramaSeriesNewPlayActivity) : Function1<DramaPlaceOrderBean, Unit> {
    override fun invoke(it: DramaPlaceOrderBean) {
        // The detail is reloaded so the purchased state is shown.
        activity.requestHomeModel.dramaDetail(activity.dramaId)
    }
}
