/*
 * Resets the activity's collect button to its uncollected look, white "收藏" with the uncollect
 * icon, whenever an AppException arrives; the exception itself is never read.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import me.hgj.jetpackmvvm.network.AppException

class DramaCollectErrorHandler(private val activity: NewDramaPlayActivity) : (AppException) -> Unit { override fun invoke(it: AppException) {// 处理错误
    activity.mDatabind.tvCollect.text = "收藏"
    activity.mDatabind.tvCollect.setTextColor(activity.resources.getColor(R.color.white))
    val drawable = activity.getDrawable(R.mipmap.new_drama_play_uncollect_icon)
    // The icon goes in the top slot, above the text.
    activity.mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
} }
