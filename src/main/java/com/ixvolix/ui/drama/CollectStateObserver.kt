/*
 * Paints the detail screen's collect button from a StateBean: state 0 shows the uncollected icon,
 * background and label, and any other value shows the collected set.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

class CollectStateObserver(private val activity: DramaDetailActivity) : (StateBean) -> Unit {
    override fun invoke(it: StateBean) {
        // Any nonzero state counts as collected, not just 1.
        activity.mDatabind.ivCollect.setImageResource(
            if (it.state == 0) R.mipmap.drama_details_uncollect_icon else R.mipmap.drama_details_collected_icon
        )
        activity.mDatabind.btnCollect.setBackgroundResource(
            if (it.state == 0) R.drawable.shape_details_collect_30dp_bg else R.drawable.shape_fdd09b_30dp_bg
        )
        activity.mDatabind.tvCollect.text = if (it.state == 0) "收藏" else "已收藏"
    }
}
