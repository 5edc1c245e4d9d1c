/*
 * Sets the like label's icon and moves its displayed count by one for each like result that
 * arrives.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R

internal class DramaSeriesNewPlayLikeCountObserver(
    private val owner: DramaSeriesNewPlayActivity
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        val drawable = ContextCompat.getDrawable(
            owner,
            if (it == 0) R.mipmap.drama_play_new_unparise_icon else R.mipmap.drama_play_new_parise_icon
        )
        owner.mDatabind.tvLikes.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
        // The count is parsed back from the label text, so that text must be a plain integer; for
        // example 12 becomes 11 on a value of 0 and 13 on any other value.
        var likeCount = Integer.parseInt(owner.mDatabind.tvLikes.text.toString())
        if (it==0){
            likeCount --
        }else{
            likeCount ++
        }

        owner.mDatabind.tvLikes.text = likeCount.toString()
    }
}
