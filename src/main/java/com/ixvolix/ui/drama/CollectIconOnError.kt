/*
 * When a collect request fails, resets the collect icon to ic_collect_img, the icon state 0 also
 * shows.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import me.hgj.jetpackmvvm.network.AppException

class CollectIconOnError(private val activity: DramaSeriesPlay2Activity) : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        activity.mDatabind.ivCollect.setImageResource(R.drawable.ic_collect_img)
    }
}
