/*
 * After an order is placed, requests the drama detail for dramaId again; the order bean is
 * ignored.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

class DramaSeriesPlayActivityOrderPlaced(private val activity: DramaSeriesPlayActivity) :
    Function1<DramaPlaceOrderBean, Unit> {
    override operator fun invoke(it: DramaPlaceOrderBean){
        activity.requestHomeModel.dramaDetail(activity.dramaId)
    }
}
