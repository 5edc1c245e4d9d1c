/*
 * Stores the member identity on the fragment. For any identity above 1 it shows the tip bar with
 * the number of days until expiry; otherwise it hides the bar.
 */
package com.ixvolix.ui.fragment

import android.view.View
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.ixvolix.bean.FreeDurationBean

internal class HomeRadioVipTipsObserver(private val fragment: HomeRadioFragment) : Function1<FreeDurationBean,Unit> {
    override fun invoke(it: FreeDurationBean) {
        fragment.apply {
            memberIdentity = it.memberIdentity
            if (memberIdentity> 1) {
                mDatabind.clVipTips.visibility = View.VISIBLE
                // The day count comes from TimeUtils.getTimeSpanByNow in DAY units, measured from
                // now to expiryTime. For example, an expiry three days ahead gives 3.
                mDatabind.tvMemberDateTips.text = "会员"+TimeUtils.getTimeSpanByNow(it.expiryTime,TimeConstants.DAY)+"天后到期，会员期内续费有立减优惠"
            } else {
                mDatabind.clVipTips.visibility = View.GONE
            }
        }
    }
}
