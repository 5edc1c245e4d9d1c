/*
 * After an order is placed, reloads the drama detail for the current dramaId and ignores the
 * returned order bean.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

class PlaceOrderObserver(private val activity: DramaDetailActivity) :
    (DramaPlaceOrderBean) -> Unit {
    override fun invoke(bean: DramaPlaceOrderBean) {
        activity.requestHomeModel.dramaDetail(activity.dramaId)
    }
}
