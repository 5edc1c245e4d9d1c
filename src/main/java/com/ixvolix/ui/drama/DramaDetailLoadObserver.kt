/*
 * Applies a loaded drama detail to its owning play activity by writing many of the activity's
 * fields and views directly. It sets the header, badge and total text, then refills the episode
 * list with download and cache state from the local ObjectBox store. Next it copies play
 * permission onto stored music records and broadcasts the playable ids. Last, it either keeps the
 * current playback or switches to the activity's selected episode.
 */
package com.ixvolix.ui.drama

import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox

internal class DramaDetailLoadObserver(private val activity: DramaSeriesPlay3Activity) :
    (RadioDramaBean) -> Unit {
    override fun invoke(it: RadioDramaBean) {
        activity.dramaId = it.dramaId ?: ""
        activity.dramaStatus = it.state ?: "0"
        activity.coverImgUrl = it.coverImgUrl ?: ""
        activity.mlistenPermission = it.listenPermission
        activity.mDatabind.tvDramaName.setCompoundDrawablesWithIntrinsicBounds(
            null, null, when (it.listenPermission) {
                // A listenPermission of 1 shows the VIP badge and 2 shows the SVIP badge; any
                // other value clears the end drawable.
                1 -> activity.resources.getDrawable(R.mipmap.drama_details_vip_icon)
                2 -> activity.resources.getDrawable(R.mipmap.drama_details_svip_icon)
                else -> null
            }, null
        )
        activity.state = it.state ?: "0"
        // For example, stateFlag "A", state "0" and 12 episodes gives "A-更新至12集", and any other
        // state uses "共".
        activity.totalSeriesStr =
            "${it.stateFlag ?: ""}-${if (it.state == "0") "更新至" else "共"}${it.dramaSeriesTotal}集"
        activity.dramaSeriesPlayHeaderLayoutBinding.tvTotal.text = activity.totalSeriesStr
        // The list is cleared here and refilled below, so a repeated load does not duplicate
        // episodes.
        activity.dramaSeriesList.clear()
        // If no episode matches the playing id, playPosition keeps its previous value.
        it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
            if (radioDramaSeriesBean.dramaSeriesId == PlayManager.getPlayingId()) {
                activity.playPosition = index
            }
        }
        val downList = ObjectBox.queryDownMusicList()
        it.dramaSeriesList?.forEach { bean ->
            val downMusic = downList.firstOrNull { t -> bean.dramaSeriesId == t.mid }
            // Episodes with no local download record get status 0; status 2 selects the
            // already-downloaded icon below.
            bean.downStatus = downMusic?.downStatus ?: 0
            if (downMusic?.lyric != null) {
                bean.isCacheLocal = true
            }
            if (bean.dramaSeriesId == PlayManager.getPlayingId()) {
                activity.dramaSeriesPlayHeaderLayoutBinding.ivDown.setImageResource(if (bean.downStatus == 2)com.ixvolix.R.mipmap.new_drama_play_areadly_down_icon else com.ixvolix.R.mipmap.new_drama_play_down_icon)
            }
        }
        activity.dramaSeriesList.addAll(it.dramaSeriesList ?: arrayListOf())
        activity.dramaSeriesAdapter.setList(activity.dramaSeriesList)

        val mList = ObjectBox.queryMusicList()
        val updateList = arrayListOf<String>()
        it.dramaSeriesList?.forEach { bean ->
            if (bean.isAllowPlay) {
                updateList.add(bean.dramaSeriesId ?: "")
            }
            // isAllowPlay is changed on the queried records in place and then saved back as a
            // whole.
            val findOne = mList.firstOrNull { t -> t.mid == bean.dramaSeriesId }
            findOne?.isAllowPlay = bean.isAllowPlay
        }
        ObjectBox.saveMusicList(mList)
        // Null episode ids are added as empty strings.
        eventViewModel.buyDramaSuccessEvent.value = updateList


        activity.requestHomeModel.collectQuery(activity.dramaId)
        activity.updatePlayStatus(PlayManager.isPlaying())
        activity.updateMode(false)
        if (PlayManager.isPlaying()) {
            // If the playing episode is already the selected one, playback is left as it is.
            if (PlayManager.getPlayingId() != activity.dramaSeriesId) {
                PlayManager.stop()
                var position = 0
                it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
                    if (activity.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                        activity.radioDramaSeriesBean = radioDramaSeriesBean
                        position = index
                    }
                }
                // Playback resumes from the saved watch time for this drama, or from 0 if there is
                // none.
                val findOne = ObjectBox.getWatchList().firstOrNull { t -> t.dramaId == activity.dramaId }
                PlayManager.seekTo(
                    if (findOne == null) 0
                    else findOne.currentPlayTime?.toInt() ?: 0
                )
                // This needs radioDramaSeriesBean to be non-null, which the loop ensures when an
                // id matches; position stays 0 otherwise.
                activity.chooseSeriesV2(activity.radioDramaSeriesBean!!, position)
            }
        } else {
            var position = 0
            it.dramaSeriesList?.forEachIndexed { index, radioDramaSeriesBean ->
                if (activity.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                    activity.radioDramaSeriesBean = radioDramaSeriesBean
                    position = index
                }
            }
            // When nothing is playing, the selected episode is chosen without stopping or seeking.
            activity.chooseSeriesV2(activity.radioDramaSeriesBean!!, position)

        }
    }
}
