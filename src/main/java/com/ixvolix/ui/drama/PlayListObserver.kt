/*
 * Turns the fetched series list into player Music items, stores them in ObjectBox, and starts
 * playback at the episode that matches the activity's dramaSeriesId. Each Music copies ids, names,
 * cover links and permissions, and takes its uri from url or spareUrl according to the cached play
 * path. The loading indicator is dismissed once playback has started.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil

class PlayListObserver(private val activity: DramaDetailActivity) :
    (List<RadioDramaSeriesBean>) -> Unit {
    override fun invoke(data: List<RadioDramaSeriesBean>) {
        val playList: MutableList<Music> = ArrayList()
        // Stays 0 when no series matches dramaSeriesId, so playback then starts at the first item.
        var index = 0
        val playPath = CacheUtil.getPlayPath()
        for (i in data.indices) {
            // If ids repeat, the last match wins.
            if (data[i].dramaSeriesId == activity.dramaSeriesId) {
                index = i
            }
            playList.add(
                Music(
                    "online",
                    mid = data[i].dramaSeriesId,
                    album = data[i].name,
                    albumId = data[i].dramaId,
                    coverUri = data[i].coverImgUrl,
                    coverSmall = data[i].coverImgUrl,
                    coverBig = data[i].m3u8,
                    listenPermission = data[i].listenPermission,
                    isAllowPlay = data[i].isAllowPlay,
                    // play path 1 uses the primary url, any other value the spare one
                    uri = if (playPath == 1) data[i].url else data[i].spareUrl
                )
            )
        }
        ObjectBox.saveMusicList(playList)
        // The index points into playList, which keeps the same order as data.
        PlayManager.play(index, playList, activity.pid)
        MainActivity.isLoadPlayList = 1
        activity.dismissLoading()
    }
}
