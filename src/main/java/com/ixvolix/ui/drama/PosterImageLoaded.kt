package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

class PosterImageLoaded(private val activity: DramaSeriesPlay2Activity) : (PosterImageBean) -> Unit {
    override fun invoke(p1: PosterImageBean) {
        activity.dismissLoading()
        // A null url throws here; an empty url or a null shareDramaUrl shows nothing.
        if (p1.url!!.isNotEmpty() && p1.shareDramaUrl != null) {
            if (CacheUtil.isLogin()) {
                // Logged-in users get their invite id appended to the share link.
                activity.showSharePop(p1.url!!, p1.shareDramaUrl!! + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId())
            } else {
                activity.showSharePop(p1.url!!, p1.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
