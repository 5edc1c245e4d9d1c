/*
 * Applies a loaded FreeDurationBean by caching and storing the member identity and toggling the
 * VIP layout. It then either restarts the free-time countdown or records that no expiry pause is
 * needed. It ends by setting freeDurationChange so observers react.
 */
package com.ixvolix.ui.drama

import android.view.View
import com.ixvolix.MyApplication
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.eventViewModel
import com.ixvolix.utils.CacheUtil

class FreeDurationLoaded(private val activity: DramaSeriesPlay2Activity) : (FreeDurationBean) -> Unit {
    override fun invoke(duration: FreeDurationBean) {
        CacheUtil.setMemberIdentity(duration.memberIdentity.toString() + "")
        activity.memberIdentity = duration.memberIdentity
        // Identities above 1 hide clVip, and 0 or 1 show it.
        if (duration.memberIdentity > 1) {
            activity.mDatabind.clVip.visibility = View.GONE
        } else {
            activity.mDatabind.clVip.visibility = View.VISIBLE
        }
        activity.setVipLayout(duration.memberIdentity > 1)
        if (duration.freeDuration > 0) {
            // Any running countdown is cancelled and isUserCanale is set before the new job
            // replaces it.
            if (activity.job != null) {
                activity.job?.cancel()
                activity.isUserCanale = true
            }
            //需要到期暂停播放
            MyApplication.hasDuration = true

            activity.job = activity.countDownCoroutines(duration.freeDuration.toInt(), FreeDurationTick(activity), onFinish = FreeDurationFinished(activity))
        } else {
            //不需要到期暂停播放
            MyApplication.hasDuration = false
            activity.mDatabind.tvTime.text = "到期时间：00:00"
        }
        eventViewModel.freeDurationChange.value = 1
    }
}
