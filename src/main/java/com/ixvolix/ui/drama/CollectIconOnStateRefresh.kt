/*
 * Maps a StateBean to the collect icon the same way CollectIconOnState does: 0 gives
 * ic_collect_img, anything else ic_collect_img1.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

class CollectIconOnStateRefresh(private val activity: DramaSeriesPlay2Activity) : (StateBean) -> Unit {
    override fun invoke(state: StateBean) {
        activity.mDatabind.ivCollect.setImageResource(if (state.state == 0) R.drawable.ic_collect_img else R.drawable.ic_collect_img1)
    }
}
