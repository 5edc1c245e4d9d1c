/*
 * Shows the activity's duration tips once an AdNumBean arrives, whatever it contains.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.AdNumBean

class AdNumLoaded(private val activity: DramaSeriesPlay2Activity) : (AdNumBean) -> Unit {
    override fun invoke(adNum: AdNumBean) {
        activity.showDurationTips()
    }
}
