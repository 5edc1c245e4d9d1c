/*
 * Applies a loaded RadioDramaSeriesBean to the activity. When the bean carries drama info, it
 * loads the cover images, styles the permission badge and requests the drama details. In every
 * case it stores the episode in the view model and refreshes the play status and mode.
 */
package com.ixvolix.ui.drama

import android.view.View
import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.music.DramaDetailModel

internal class DramaSeriesInfoHandler(
    private val activity: DramaSeriesPlay2Activity
) : (RadioDramaSeriesBean) -> Unit {
    override fun invoke(it: RadioDramaSeriesBean) {
        // Without dramaInfoVo, the images, the badge and the detail request are all skipped.
        if (it.dramaInfoVo != null) {
            val mBinding = activity.mDatabind
            GlideUtils.loadBottomImageRound(
                activity,
                mBinding.ivBg,
                it.dramaInfoVo!!.coverImgUrl,
                16
            )
            GlideUtils.loadImageRound(activity, mBinding.ivBg1, it.dramaInfoVo!!.coverImgUrl, 10)
            val tvVip = mBinding.tvVip
            // Permission 0 hides the badge, though its text and colors are still set; values
            // outside 0 to 2 show the badge with its previous text and colors.
            tvVip.visibility = if (it.listenPermission == 0) View.GONE else View.VISIBLE
            when (it.listenPermission) {
                0 -> {
                    tvVip.text = "免费"
                    tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_199efff))
                    tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_96d3ff))
                }
                1 -> {
                    tvVip.text = "VIP"
                    tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_ff4374))
                    tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_ff9db6))
                }
                2 -> {
                    tvVip.text = "SVIP"
                    tvVip.setShaderStartColor(ContextCompat.getColor(activity, R.color.color_f76d37))
                    tvVip.setShaderEndColor(ContextCompat.getColor(activity, R.color.color_ffb69a))
                }
            }
            // dramaId must be non-null here, or !! throws.
            activity.requestHomeModel.dramaDetail(it.dramaId!!)
        }
        // The as cast throws ClassCastException if mViewModel is not a DramaDetailModel.
        val detailModel = activity.mViewModel as DramaDetailModel
        detailModel.series.set(it)
        val status = PlayManager.isPlaying()
        activity.updatePlayStatus(status)
        activity.updateMode(false)
    }
}
