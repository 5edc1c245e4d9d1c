/*
 * Places a drama order through the activity's requestHomeModel when a purchase option is chosen.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

class BuyDramaHandler(
    private val seriesBean: RadioDramaSeriesBean,
    private val activity: DramaSeriesNewPlayActivity
) : (String, Int) -> Unit {
    override fun invoke(title: String, type: Int) {
        // Type 1 orders the whole drama by dramaId; any other type orders the single episode by
        // dramaSeriesId.
        if (type == 1) {
            //购买全剧
            activity.requestHomeModel.dramaPlaceOrder("", seriesBean.dramaId ?: "")
        } else {
            //购买单集
            activity.requestHomeModel.dramaPlaceOrder(seriesBean.dramaSeriesId!!, "")
        }
    }
}
