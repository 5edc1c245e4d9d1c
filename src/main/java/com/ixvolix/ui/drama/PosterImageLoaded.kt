package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

class PosterImageLoaded(private val activity: DramaSeriesPlay2Activity) : (PosterImageBean) -> Unit {
    override fun invoke(poster: PosterImageBean) {
        activity.dismissLoading()
        // A null url throws here; an empty url or a null shareDramaUrl shows nothing.
        if (poster.url!!.isNotEmpty() && poster.shareDramaUrl != null) {
            if (CacheUtil.isLogin()) {
                // Logged-in users get their invite id appended to the share link.
                activity.showSharePop(poster.url!!, poster.shareDramaUrl!! + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId())
            } else {
                activity.showSharePop(poster.url!!, poster.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
