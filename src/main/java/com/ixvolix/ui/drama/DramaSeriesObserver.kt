/*
 * Shows the series' cover as a blurred background and a rounded image, sets the title, requests
 * the drama detail and stores the result.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.utils.GlideUtils

/**
 * Shows the loaded series' cover and title and requests the drama detail.
 */
internal class DramaSeriesObserver(private val activity: DramaSeriesNewPlayActivity) :
    Function1<RadioDramaSeriesBean, Unit> {
    override fun invoke(result: RadioDramaSeriesBean) {
        result.dramaInfoVo?.run {
            GlideUtils.loadBlurImage(activity, activity.mDatabind.ivBg, coverImgUrl, 0)
            GlideUtils.loadImageRound(activity, activity.mDatabind.ivImage, coverImgUrl, 16)
            activity.mDatabind.tvTitle.text = name

            // Only reached when dramaInfoVo is non-null; a null dramaId throws here.
            activity.requestHomeModel.dramaDetail(result.dramaId!!)
        }

        // Stored even when dramaInfoVo is null.
        activity.radioDramaSeriesBean = result
    }
}
