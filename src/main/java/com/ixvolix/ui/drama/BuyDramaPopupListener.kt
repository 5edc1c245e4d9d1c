package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

/**
 * The popup's first string argument is ignored; only the type picks between ordering the whole
 * drama and ordering one series.
 */
internal class BuyDramaPopupListener(
    private val seriesBean: RadioDramaSeriesBean,
    private val activity: DramaSeriesPlay3Activity
) : (String, Int) -> Unit {
    override fun invoke(it: String, type: Int) {
        // type 1 buys the whole drama, anything else buys the single series
        if (type == 1) {
            // A null id is sent as an empty string, and the unused slot is always left empty.
            activity.requestHomeModel.dramaPlaceOrder("", seriesBean.dramaId ?: "")
        } else {
            activity.requestHomeModel.dramaPlaceOrder(seriesBean.dramaSeriesId ?: "", "")
        }
    }
}
