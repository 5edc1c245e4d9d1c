/*
 * Callback that copies a loaded drama bean into the play activity, styles its state label, finds
 * the playing episode, fills the episode list, then starts the list and collect requests.
 */
package com.ixvolix.ui.drama

import androidx.core.content.ContextCompat
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.musicplayer.PlayManager

internal class OnDramaLoaded(private val activity: DramaSeriesPlayActivity)  : (RadioDramaBean) -> Unit {
    override fun invoke(it: RadioDramaBean) {
        // The !! calls throw if the bean lacks these ids.
        activity.dramaId = it.dramaId!!
        activity.coverImgUrl = it.coverImgUrl!!
        activity.mlistenPermission = it.listenPermission
        // State "0" picks one color and label; any other value, including null, picks the other.
        activity.mDatabind.tvState.setStrokeColor(if (it.state == "0") ContextCompat.getColor(activity,R.color.color_f76c36) else ContextCompat.getColor(activity,R.color.color_189eff))
        activity.mDatabind.tvState.setTextColor(if (it.state == "0") ContextCompat.getColor(activity,R.color.color_f76c36) else ContextCompat.getColor(activity,R.color.color_189eff))
        activity.mDatabind.tvState.text = (if (it.state == "0") "连载" else "完结")
        // Remember the position of the episode that is currently playing
        it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
            if (radioDramaSeriesBean.dramaSeriesId == PlayManager.getPlayingId())
                // If several match, the last index wins; with no match, playPosition keeps its
                // previous value.
                activity.playPosition = index
        }
        // A null or empty list skips setList, so the adapter keeps its old items.
        if((it.dramaSeriesList?.size ?: 0)>0){
            activity.dramaSeriesAdapter.setList(it.dramaSeriesList!!)
        }

        activity.mDatabind.tvTotal.text = "选集（共${it.dramaSeriesList?.size ?: 0}集）"

        activity.d_classId = it.classId!!
        // Only the argument 12 and the two true flags are set; every other filter keeps its default.
        activity.requestHomeModel.dramaAllList(true, pageSize = 12, isRecommend = true)
        activity.requestHomeModel.collectQuery(it.dramaId!!)
    }

}
