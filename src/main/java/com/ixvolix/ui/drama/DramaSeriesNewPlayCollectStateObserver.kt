/*
 * Swaps the collect label's left icon when a state bean arrives: state 0 shows the uncollected
 * image and any other value shows the collected one.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.StateBean

internal class DramaSeriesNewPlayCollectStateObserver(
    private val owner: DramaSeriesNewPlayActivity
) : (StateBean) -> Unit {
    override fun invoke(it: StateBean) {
        val drawable = ContextCompat.getDrawable(
            owner,
            if (it.state == 0) R.mipmap.drama_new_play_collect_icon else R.mipmap.drama_new_play_collected_icon
        )
        owner.mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }
}
