/*
 * Once an order result arrives, reloads the drama details for the activity's dramaId and ignores
 * the order's contents.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

class PlaceOrderDone(private val activity: DramaSeriesPlay2Activity) : (DramaPlaceOrderBean) -> Unit {
    override fun invoke(order: DramaPlaceOrderBean) {
        activity.requestHomeModel.dramaDetail(activity.dramaId)
    }
}
