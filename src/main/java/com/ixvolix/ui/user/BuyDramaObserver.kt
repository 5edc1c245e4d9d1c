/*
 * Handles a purchased drama result: for every series marked playable, it records the series id and
 * sets isAllowPlay on the cached music entries that match it. It then saves the whole cached list
 * and posts the collected ids to buyDramaSuccessEvent.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.eventViewModel
import com.ixvolix.objectbox.ObjectBox

internal class BuyDramaObserver(
    private val fragment: VipBuyFragment,
) : (RadioDramaBean) -> Unit {
    override fun invoke(it: RadioDramaBean) {
        val musicList = ObjectBox.queryMusicList()
        val dramaSeriesIds = arrayListOf<String>()
        it.dramaSeriesList?.forEach { item ->
            item.apply {
                if (isAllowPlay) {
                    // A null series id is still recorded, as an empty string.
                    dramaSeriesIds.add(dramaSeriesId ?: "")
                    for (element in musicList) {
                        // Matches cached entries (mid is the series id) against this series' id.
                        if (element.mid == dramaSeriesId) {
                            element.isAllowPlay = true
                        }
                    }
                }
            }
        }
        ObjectBox.saveMusicList(musicList)
        eventViewModel.buyDramaSuccessEvent.value = dramaSeriesIds
    }
}
