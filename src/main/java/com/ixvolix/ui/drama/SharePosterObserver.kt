/*
 * Clears the loading indicator when a share poster arrives, then opens the share popup with the
 * poster url and a link made of shareDramaUrl followed by dramaId.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

class SharePosterObserver(private val activity: DramaDetailActivity) : (PosterImageBean) -> Unit {
    override fun invoke(it: PosterImageBean) {
        activity.dismissLoading()
        // If the url is empty or no link is present, no popup appears, though loading is already
        // cleared.
        if (it.url!!.isNotEmpty() && it.shareDramaUrl != null) {
            // Logged-in users also get their invite id added as invite_id.
            if (CacheUtil.isLogin()) {
                activity.showSharePop(
                    it.url!!,
                    it.shareDramaUrl + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId()
                )
            } else {
                activity.showSharePop(it.url!!, it.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
