/*
 * Fills the play screen once series data arrives. When drama info is present, it loads the cover
 * into both background images, styles the listen-permission badge and requests the drama detail.
 * In every case, it then stores the series in the view model and syncs the play status and mode.
 */
package com.ixvolix.ui.drama

import android.view.View
import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.utils.GlideUtils

class DramaSeriesPlayActivitySeriesLoaded(private val activity: DramaSeriesPlayActivity) :
    Function1<RadioDramaSeriesBean, Unit> {
    /**
     * 获取剧数据详情
     */
    override operator fun invoke(it: RadioDramaSeriesBean){
        // Without dramaInfoVo, the covers, badge and detail request are all skipped, but the steps
        // after this block still run.
        if (it.dramaInfoVo != null) {
            GlideUtils.loadBottomImageRound(activity, activity.mDatabind.ivBg, it.dramaInfoVo!!.coverImgUrl, 16)
            GlideUtils.loadImageRound(activity, activity.mDatabind.ivBg1, it.dramaInfoVo!!.coverImgUrl, 10)


            // The badge shows only for a non-zero permission. A value such as 3 makes it visible
            // but matches no branch below, so it keeps its earlier text and colors.
            activity.mDatabind.tvVip.visibility = if (it.listenPermission != 0) View.VISIBLE else View.GONE
            when (it.listenPermission) {
                0 -> {
                    activity.mDatabind.tvVip.text = "免费"
                    activity.mDatabind.tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_199efff))
                    activity.mDatabind.tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_96d3ff))

                }
                1 -> {
                    activity.mDatabind.tvVip.text = "VIP"
                    activity.mDatabind.tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_ff4374))
                    activity.mDatabind.tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_ff9db6))

                }
                2 -> {
                    activity.mDatabind.tvVip.text = "SVIP"
                    activity.mDatabind.tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_f76d37))
                    activity.mDatabind.tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_ffb69a))
                }
            }
            // dramaId must be non-null whenever dramaInfoVo is present, or the assertion throws.
            activity.requestHomeModel.dramaDetail(it.dramaId!!)
        }
        activity.mViewModel.series.set(it)

        // Reads the player's current state so the play control matches what the player is doing
        // now.
        val playStatus = PlayManager.isPlaying()
        activity.updatePlayStatus(playStatus)

        activity. updateMode(false)
    }
}
