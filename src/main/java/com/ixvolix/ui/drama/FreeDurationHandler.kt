/*
 * Applies a FreeDurationBean result by saving the member identity to the cache and to the
 * activity. It then either starts a new countdown of the free seconds shown on tvTime, or marks
 * the duration as expired. The running job is kept in activity.job. The isUserCanale flag tells
 * onFinish whether the previous job was cancelled by a restart rather than by running out.
 */
package com.ixvolix.ui.drama

import com.ixvolix.MyApplication
import com.ixvolix.bean.FreeDurationBean
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * 免费时长回调，负责同步会员身份、更新倒计时显示
 *
 * @property activity 宿主 Activity，用于访问数据绑定与状态控件
 */
internal class FreeDurationHandler(
    private val activity: DramaSeriesPlayActivity
) : (FreeDurationBean) -> Unit {

    override fun invoke(it: FreeDurationBean) {
        CacheUtil.setMemberIdentity(it.memberIdentity.toString())
        activity.memberIdentity = it.memberIdentity
        if (it.freeDuration> 0L) {
            // Cancelling the old job sets isUserCanale, so a finish hook fired by that
            // cancellation does not expire the duration. The new job's first tick clears the flag
            // again.
            if (activity.job != null) {
                activity.job?.cancel()
                activity.isUserCanale = true
            }
            MyApplication.hasDuration = true
            activity.job = activity.countDownCoroutines(
                it.freeDuration.toInt(),
                onTick = { i ->
                    activity.isUserCanale = false
                    val s = FormatUtil.formatTime1(i)
                    activity.mDatabind.tvTime.text = s.toString()
                },
                onFinish = {
                    if (!activity.isUserCanale && PlayManager.isPlaying()) {
                        activity.mDatabind.tvTime.text = "到期时间：00:00"
                        MyApplication.hasDuration = false
                        LogUtils.debugInfo("freeDurationResult+----onFinish")
                        // Playback pauses only when the playing track has a positive
                        // listenPermission.
                        if (PlayManager.isPlaying() && PlayManager.getPlayingMusic().listenPermission > 0) {
                            PlayManager.playPause()
                        }
                    }
                }
            )
        } else {
            MyApplication.hasDuration = false
            activity.mDatabind.tvTime.text = "到期时间：00:00"
        }
        eventViewModel.freeDurationChange.value = 1
    }
}
