/*
 * Applies a StateBean to the activity's collect button exactly as DramaCollectStateHandler does:
 * only state 0 counts as uncollected, so any nonzero state, not just 1, shows "已收藏" with
 * color_9CC569 and the collected icon.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.StateBean

class DramaCollectToggleHandler(private val activity: NewDramaPlayActivity) : (StateBean) -> Unit { override fun invoke(it: StateBean) {
    activity.mDatabind.tvCollect.text = if (it.state == 0) "收藏" else "已收藏"
    activity.mDatabind.tvCollect.setTextColor(activity.resources.getColor(if (it.state == 0) R.color.white else R.color.color_9CC569))
    val collectIcon = activity.getDrawable(if (it.state == 0) R.mipmap.new_drama_play_uncollect_icon else R.mipmap.new_drama_play_collect_icon)
    activity.mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, collectIcon, null, null)
} }
