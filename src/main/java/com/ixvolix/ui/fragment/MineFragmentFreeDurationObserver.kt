/*
 * Handles a free-duration response by caching the member identity and then branching on the
 * duration. A positive duration replaces any running countdown job with a new one that reports
 * through VipTimeHandler and ends in MineFragmentCountdownFinish. A zero or negative duration
 * takes the same path as MineFragmentFreeDurationError.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.MyApplication
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.utils.CacheUtil

class MineFragmentFreeDurationObserver(private val mineFragment: MineFragment) : (FreeDurationBean) -> Unit {
    override fun invoke(it: FreeDurationBean) {
        // The identity is cached before the duration check, so it is stored even when no free time
        // remains.
        CacheUtil.setMemberIdentity(it.memberIdentity.toString())
        if (it.freeDuration > 0) {
            // Cancelling the old job leaves only one countdown writing the label, and the flag
            // makes MineFragmentCountdownFinish skip its reset.
            if (mineFragment.job != null) {
                mineFragment.job?.cancel()
                mineFragment.isUserCanale = true
            }
            MyApplication.hasDuration = true
            mineFragment.job = mineFragment.countDownCoroutines(
                it.freeDuration.toInt(), VipTimeHandler(mineFragment), onFinish = MineFragmentCountdownFinish(mineFragment)
            )
        } else {
            // A duration of 0 or less lands here.
            MyApplication.hasDuration = false
            if (mineFragment.mDatabind != null) {
                mineFragment.mDatabind.vipTime.text =
                    "到期时间：00:00"
            }
            mineFragment.userRequest.getUserInfo()
        }
    }
}
