/*
 * Sets the collect icon from a StateBean: state 0 shows ic_collect_img, and any other value shows
 * ic_collect_img1.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

internal class OnCollectStateChanged(private val activity: DramaSeriesPlayActivity) :(StateBean) -> Unit{
    override fun invoke(it: StateBean) {
        activity.mDatabind.ivCollect.setImageResource(if (it.state == 0) R.drawable.ic_collect_img else R.drawable.ic_collect_img1)

    }
}
