/*
 * After an order succeeds, requests the drama detail again for the activity's dramaId. The
 * returned order bean is not read.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

/**
 * 下单成功观察者
 */
internal class PlaceOrderObserverPlay3(
    private val activity: DramaSeriesPlay3Activity,
) : (DramaPlaceOrderBean) -> Unit {
    override fun invoke(it: DramaPlaceOrderBean) {
        activity.requestHomeModel.dramaDetail(activity.dramaId)
    }
}
