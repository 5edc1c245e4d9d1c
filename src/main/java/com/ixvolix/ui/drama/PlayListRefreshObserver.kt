/*
 * Requests the play list again only when the refresh signal is true.
 */
package com.ixvolix.ui.drama

class PlayListRefreshObserver(private val activity: DramaDetailActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) activity.requestHomeModel.getPlayList()
    }
}
