/*
 * Applies a drama bean to the owning activity in one of two modes, chosen by
 * owner.isChangePlayChannel. In that mode it only replaces the series list, copies each series'
 * play permission and urls into the stored music records, publishes the playable ids and clears
 * the flag. Otherwise it also copies drama fields into the activity, starts like and collect
 * queries, marks local download state and fills the episode header. It then either keeps the
 * current playback or stops it and picks a series through chooseSeriesV2.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox

internal class DramaSeriesNewPlayRadioDramaObserver(
    private val owner: DramaSeriesNewPlayActivity
) : (RadioDramaBean) -> Unit {
    override fun invoke(it: RadioDramaBean) {
        // Because the flag is cleared at the end of this branch, only the first bean after a
        // channel change takes this short path.
        if (owner.isChangePlayChannel) {
            // A bean without a series list leaves the adapter untouched.
            if ((it.dramaSeriesList?.size ?: 0) > 0) {
                owner.dramaSeriesAdapter.setList(it.dramaSeriesList!!)
            }
            // Sync play permission and urls of the stored music with the series list
            val watchList = ObjectBox.queryMusicList()
            val allowPlayIds = arrayListOf<String>()
            it.dramaSeriesList?.let { list ->
                list.forEach { bean ->
                    if (bean.isAllowPlay) {
                        // A series with a null id is recorded as an empty string, so the list
                        // keeps one entry for each playable series.
                        allowPlayIds.add(bean.dramaSeriesId ?: "")
                    }
                    // Series with no matching stored record are skipped by the safe calls below.
                    val find = watchList.find { music ->
                        music.mid == bean.dramaSeriesId
                    }
                    find?.isAllowPlay = bean.isAllowPlay
                    find?.uri = bean.url
                    find?.coverUri = bean.m3u8
                }
            }

            ObjectBox.saveMusicList(watchList)

            // Observers of this shared event receive the ids, even when the list is empty.
            eventViewModel.buyDramaSuccessEvent.value = allowPlayIds
            owner.isChangePlayChannel = false
        } else {
            owner.radioDramaBean = it
            owner.dramaId = it.dramaId ?: ""
            owner.coverImgUrl = it.coverImgUrl ?: ""
            owner.mlistenPermission = it.listenPermission
            owner.mDatabind.tvLikes.text = it.dramaLikeNum
            owner.mDatabind.tvCollect.text = it.collectNum
            // Both queries use the id just stored, which is empty when the bean had no dramaId.
            owner.requestHomeModel.likeQuery(owner.dramaId)
            owner.requestHomeModel.collectQuery(owner.dramaId)
            if (!owner.requestUserInfo) {
                owner.requestUserModel.getUserInfo()
            }
            ObjectBox.queryMusicList()
            it.dramaSeriesList?.let { list ->
                list.forEachIndexed { index, watchDramaSeriesBean ->
                    if (watchDramaSeriesBean.dramaSeriesId == PlayManager.getPlayingId()) {
                        // If several series match, the last index wins; with no match,
                        // playPosition keeps its earlier value.
                        owner.playPosition = index
                    }
                }
            }
            // Mark the download state of every series from the local download records
            val listDownMusic = ObjectBox.queryDownMusicList()
            it.dramaSeriesList?.let { list ->
                list.forEach { dramaBean ->
                    val existBean =
                        listDownMusic.find { localMusic -> localMusic.mid == dramaBean.dramaSeriesId }
                    // A series without a local record gets status 0, and one whose record holds a
                    // lyric is also flagged as cached locally.
                    dramaBean.downStatus = existBean?.downStatus ?: 0
                    if (existBean?.lyric != null) {
                        dramaBean.isCacheLocal = true
                    }
                }
            }
            // This runs after the download flags are set, so the adapter binds the updated beans.
            if ((it.dramaSeriesList?.size ?: 0) > 0) {
                owner.dramaSeriesAdapter.setList(it.dramaSeriesList!!)
            }
            // Sync play permission and urls of the stored music with the series list
            val musicList = ObjectBox.queryMusicList()
            val allowPlayIds = arrayListOf<String>()
            it.dramaSeriesList?.let { list ->
                list.forEach { bean ->
                    if (bean.isAllowPlay) {
                        allowPlayIds.add(bean.dramaSeriesId ?: "")
                    }
                    val find = musicList.find { music ->
                        music.mid == bean.dramaSeriesId
                    }
                    find?.isAllowPlay = bean.isAllowPlay
                    find?.uri = bean.url
                    find?.coverUri = bean.m3u8
                }
            }

            ObjectBox.saveMusicList(musicList)

            eventViewModel.buyDramaSuccessEvent.value = allowPlayIds

            // For example, three series and a null stateFlag give the text 选集（共3集）.
            owner.mDatabind.tvTotal.text =
                "选集（共${it.dramaSeriesList?.size ?: 0}集）${it.stateFlag ?: ""}"
            // A null stateFlag is stored and shown as an empty string.
            owner.stateFlag = it.stateFlag ?: ""
            owner.requestHomeModel.collectQuery(it.dramaId ?: "")
            val isPlaying = PlayManager.isPlaying()
            owner.updatePlayStatus(isPlaying = isPlaying)
            owner.updateMode(false)
            // If a different series is playing, it is stopped and replaced by owner.dramaSeriesId;
            // if the same one is playing, playback continues and only the barrage and scroll
            // position are refreshed.
            if (PlayManager.isPlaying()) {
                if (PlayManager.getPlayingId() != owner.dramaSeriesId) {
                    PlayManager.stop()
                    // The index stays 0 when owner.dramaSeriesId is not in the list; otherwise the
                    // last matching index wins.
                    var dramaSeriesIndex = 0
                    it.dramaSeriesList?.forEachIndexed { index, dramaBean ->
                        if (owner.dramaSeriesId == dramaBean.dramaSeriesId) {
                            dramaSeriesIndex = index
                        }
                    }
                    // Resume from the last watched position of this drama
                    val listWatch = ObjectBox.getWatchList()
                    val bean = listWatch.find { watchDramaBean ->
                        watchDramaBean.dramaId == owner.dramaId
                    }
                    // With no watch record for this drama, playback starts at 0, and a null saved
                    // time also gives 0.
                    if (bean == null) {
                        PlayManager.seekTo(0)
                    } else {
                        PlayManager.seekTo(bean.currentPlayTime?.toInt() ?: 0)
                    }
                    owner.chooseSeriesV2(owner.radioDramaSeriesBean!!, dramaSeriesIndex)
                } else {

                    owner.requestHomeModel.getBarrageList(owner.dramaSeriesId)
                    // Posting defers the scroll until the view runs its message queue, after the
                    // list set above.
                    owner.mDatabind.rvSeries.post {
                        owner.mDatabind.rvSeries.scrollToPosition(
                            owner.playPosition
                        )
                    }
                }
            } else {
                // Nothing is playing, so the series is chosen directly without a seek, using the
                // same index search as above.
                var dramaSeriesIndex = 0
                it.dramaSeriesList?.forEachIndexed { index, dramaBean ->
                    if (owner.dramaSeriesId == dramaBean.dramaSeriesId) {
                        dramaSeriesIndex = index
                    }
                }
                owner.chooseSeriesV2(owner.radioDramaSeriesBean!!, dramaSeriesIndex)
            }
        }
    }
}
