/*
 * Turns the buy popup's result into an order placed through the activity's request model.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

internal class BuyDramaPopupHandler(
    private val seriesBean: RadioDramaSeriesBean,
    private val activity: DramaDetailActivity
) : (String, Int) -> Unit {

    override fun invoke(message: String, flag: Int) {
        // Flag 1 sends only dramaId and any other flag sends only dramaSeriesId; the unused
        // argument and null ids become empty strings.
        if (flag == 1) {
            activity.requestHomeModel.dramaPlaceOrder("", seriesBean.dramaId ?: "")
        } else {
            activity.requestHomeModel.dramaPlaceOrder(seriesBean.dramaSeriesId ?: "", "")
        }
    }
}
