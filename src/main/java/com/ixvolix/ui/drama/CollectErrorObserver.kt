/*
 * On a failed collect request, resets the detail screen's collect icon, label and button
 * background to the uncollected look, whatever the earlier state.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R

import me.hgj.jetpackmvvm.network.AppException

class CollectErrorObserver(private val activity: DramaDetailActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.mDatabind.ivCollect.setImageResource(R.mipmap.drama_details_uncollect_icon)
        activity.mDatabind.tvCollect.text = "收藏"
        activity.mDatabind.btnCollect.setBackgroundResource(R.drawable.shape_details_collect_30dp_bg)
    }
}
