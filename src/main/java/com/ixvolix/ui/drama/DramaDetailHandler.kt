/*
 * Takes a loaded drama's details and copies its id, status, cover and listen permission onto the
 * activity. It then requests the subscribe state, sets the name badge, rebuilds the series list
 * and the summary text, and marks cached tracks of playable series. It ends by requesting the
 * collect state.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.objectbox.ObjectBox
import java.util.ArrayList

class DramaDetailHandler(private val activity: NewDramaPlayActivity) : (RadioDramaBean) -> Unit { override fun invoke(it: RadioDramaBean) {
    activity.dramaId = it.dramaId!!
    // A missing state falls back to "0".
    activity.dramaStatus = it.state ?: "0"
    activity.coverImgUrl = it.coverImgUrl!!
    activity.mlistenPermission = it.listenPermission
    activity.requestHomeModel.querySubscribe(activity.dramaId)
    // Permission 1 gets the VIP badge and 2 the SVIP badge; any other value clears the right-hand
    // drawable.
    val dramaNameIcon = when (it.listenPermission) {
        1 -> activity.resources.getDrawable(R.mipmap.popup_vip_icon)
        2 -> activity.resources.getDrawable(R.mipmap.popup_svip_icon)
        else -> null
    }
    activity.mDatabind.tvDramaName.setCompoundDrawablesWithIntrinsicBounds(null, null, dramaNameIcon, null)
    // A null series list counts as 0 and a null state flag as empty.
    activity.totalSeriesStr = "${it.stateFlag ?: ""}·共${it.dramaSeriesList?.size ?: 0}集"
    // Cleared before refilling, so the list holds only this drama's series.
    activity.dramaSeriesList.clear()
    activity.dramaSeriesList.addAll(it.dramaSeriesList ?: arrayListOf())
    val musicList = ObjectBox.queryMusicList()
    val pids = ArrayList<String>()
    it.dramaSeriesList?.forEach { series ->
        if (series.isAllowPlay) {
            pids.add(series.dramaSeriesId ?: "")
            // Marks every cached track whose mid equals this playable series' id.
            musicList.forEach { music -> if (music.mid == series.dramaSeriesId) music.isAllowPlay = true }
        }
    }
    // The whole cached list is written back, changed or not.
    ObjectBox.saveMusicList(musicList)
    // Posts the ids of all playable series, with "" for a null id, or an empty list when none are
    // playable.
    eventViewModel.buyDramaSuccessEvent.value = pids
    activity.requestHomeModel.collectQuery(it.dramaId!!)
} }
