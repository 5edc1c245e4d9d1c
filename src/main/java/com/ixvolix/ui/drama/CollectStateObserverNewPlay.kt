/*
 * Swaps the collect icon and moves the shown collect count by one when the collect state changes.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.StateBean

/**
 * Updates the collect icon and count after the collect state changes.
 */
internal class CollectStateObserverNewPlay(private val activity: DramaSeriesNewPlayActivity) :
    Function1<StateBean, Unit> {
    override fun invoke(it: StateBean) {
        // Any non-zero state counts as collected.
        val dramCollectionState = ContextCompat.getDrawable(
            activity,
            if (it.state == 0) R.mipmap.drama_new_play_collect_icon else R.mipmap.drama_new_play_collected_icon
        )
        activity.mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
            dramCollectionState,
            null,
            null,
            null
        )
        // The text must parse as an integer or toInt throws; "5" becomes "4" for state 0 and "6"
        // otherwise.
        activity.mDatabind.tvCollect.text =
            (activity.mDatabind.tvCollect.text.toString()
                .toInt() + (if (it.state == 0) -1 else 1)).toString()
    }
}
