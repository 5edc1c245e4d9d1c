package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

class DramaSeriesPlayActivityPosterLoaded(private val activity: DramaSeriesPlayActivity) :
    Function1<PosterImageBean, Unit> {
    override operator fun invoke(it: PosterImageBean){
        activity.dismissLoading()
        // The share popup opens only when the poster url is non-empty and a share link came back;
        // the null assertion throws if url is null.
        if (it.url!!.isNotEmpty() && it.shareDramaUrl != null) {
            if (CacheUtil.isLogin()) {
                // Logged-in users get their invite id appended to the share link after the drama
                // id.
                activity.showSharePop(it.url!!, it.shareDramaUrl!! + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId())
            } else {
                activity.showSharePop(it.url!!, it.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
