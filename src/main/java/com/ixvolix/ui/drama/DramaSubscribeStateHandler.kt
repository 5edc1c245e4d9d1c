/*
 * Styles the subscribe button from a SubscribeStateBean: state 0 shows white "订阅" with the
 * undingyue icon, and any other value shows "已订阅" in color_9CC569 with the dingyue icon.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.SubscribeStateBean

class DramaSubscribeStateHandler(private val activity: NewDramaPlayActivity) : (SubscribeStateBean) -> Unit { override fun invoke(it: SubscribeStateBean) {
    val dingyueIcon = activity.resources.getDrawable(if (it.state == 0) R.mipmap.new_drama_play_undingyue_icon else R.mipmap.new_drama_play_dingyue_icon)
    // The icon sits above the text.
    activity.mDatabind.tvDingyue.setCompoundDrawablesWithIntrinsicBounds(null, dingyueIcon, null, null)
    activity.mDatabind.tvDingyue.text = if (it.state == 0) "订阅" else "已订阅"
    activity.mDatabind.tvDingyue.setTextColor(activity.resources.getColor(if (it.state == 0) R.color.white else R.color.color_9CC569))
} }
