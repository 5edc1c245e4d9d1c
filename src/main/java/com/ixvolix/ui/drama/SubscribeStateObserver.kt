/*
 * Draws the subscribe button from a SubscribeStateBean: state 0 shows the not-subscribed icon,
 * background and 追剧 label, and any other value shows the subscribed set.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.SubscribeStateBean

class SubscribeStateObserver(private val activity: DramaDetailActivity) : (SubscribeStateBean) -> Unit{
    override fun invoke(bean: SubscribeStateBean) {
        activity.mDatabind.ivDingyue.setImageResource(
            if (bean.state == 0) R.mipmap.drama_details_undingyue_icon else R.mipmap.drama_details_dingyued_icon
        )
        // Only 0 counts as unsubscribed, so states 1 and 2 both show 已追剧.
        activity.mDatabind.btnDingyue.setBackgroundResource(
            if (bean.state == 0) R.drawable.shape_details_zhuijv_30dp_bg else R.drawable.shape_bfc5fa_30dp_bg
        )
        activity.mDatabind.tvDingyue.text = if (bean.state == 0) "追剧" else "已追剧"
    }
}
