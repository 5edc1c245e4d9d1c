/*
 * Sets the like label's left icon from a like state bean: state 0 shows the un-liked image and any
 * other value the liked one, leaving the label text as it is.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.StateBean

internal class DramaSeriesNewPlayLikeStateObserver(
    private val owner: DramaSeriesNewPlayActivity
) : (StateBean) -> Unit {
    override fun invoke(it: StateBean) {
        val drawable = ContextCompat.getDrawable(
            owner,
            if (it.state == 0) R.mipmap.drama_play_new_unparise_icon else R.mipmap.drama_play_new_parise_icon
        )
        owner.mDatabind.tvLikes.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }
}
