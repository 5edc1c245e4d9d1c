/*
 * Sets the collect icon from a StateBean: state 0 shows ic_collect_img, and any other value shows
 * ic_collect_img1.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

class CollectIconOnState(private val activity: DramaSeriesPlay2Activity) : (StateBean) -> Unit {
    override fun invoke(state: StateBean) {
        activity.mDatabind.ivCollect.setImageResource(if (state.state == 0) R.drawable.ic_collect_img else R.drawable.ic_collect_img1)
    }
}
