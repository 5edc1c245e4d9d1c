/*
 * When a collect request fails, resets the collect icon to ic_collect_img, the same image that
 * state 0 shows.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import me.hgj.jetpackmvvm.network.AppException

internal class OnCollectError(private val activity: DramaSeriesPlayActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.mDatabind.ivCollect.setImageResource(R.drawable.ic_collect_img)
    }

}
