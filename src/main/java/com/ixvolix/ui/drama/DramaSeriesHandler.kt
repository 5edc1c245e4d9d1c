/*
 * Shows a selected series on the activity. Only when dramaInfoVo is present does it load the
 * rounded cover, set the series and drama names and request the drama's details. It always stores
 * the bean and refreshes the play status and mode.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.utils.GlideUtils

class DramaSeriesHandler(private val activity: NewDramaPlayActivity) : (RadioDramaSeriesBean) -> Unit { override fun invoke(it: RadioDramaSeriesBean) {
    if (it.dramaInfoVo != null) {
        GlideUtils.loadImageRound(activity, activity.mDatabind.ivCover, it.dramaInfoVo!!.coverImgUrl, 20)
        activity.mDatabind.tvSetName.text = it.name
        activity.mDatabind.tvDramaName.text = it.dramaInfoVo?.name
        // If dramaId is null, the !! throws here.
        activity.requestHomeModel.dramaDetail(it.dramaId!!)
    }
    activity.radioDramaSeriesBean = it
    val isPlaying = PlayManager.isPlaying()
    activity.updatePlayStatus(isPlaying)
    activity.updateMode(false)
} }
