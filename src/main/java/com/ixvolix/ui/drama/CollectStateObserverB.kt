/*
 * Sets the header collect icon from a returned state: 0 shows the uncollected icon, and any other
 * value shows the collected one.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

internal class CollectStateObserverB(private val activity: DramaSeriesPlay3Activity) :
    (StateBean) -> Unit {
    override fun invoke(it: StateBean) {

        activity.dramaSeriesPlayHeaderLayoutBinding.ivCollect.setImageResource(if (it.state == 0) R.mipmap.new_drama_play_uncollect_icon else R.mipmap.new_drama_play_collected_icon)
    }
}
