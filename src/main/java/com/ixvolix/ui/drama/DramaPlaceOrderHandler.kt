/*
 * After an order is placed, requests the drama detail again for the activity's current dramaId.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaPlaceOrderBean

class DramaPlaceOrderHandler(private val activity: NewDramaPlayActivity) : (DramaPlaceOrderBean) -> Unit { override fun invoke(it: DramaPlaceOrderBean) { activity.requestHomeModel.dramaDetail(activity.dramaId) } }
