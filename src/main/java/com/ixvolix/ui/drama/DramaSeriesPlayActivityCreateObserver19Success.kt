/*
 * Turns a PosterImageBean into the activity's share popup. The popup gets the poster URL and a
 * link made of shareDramaUrl plus the activity's dramaId, with "&invite_id=" and the invite ID
 * added only when CacheUtil reports a login.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

class DramaSeriesPlayActivityCreateObserver19Success(private val activity: DramaSeriesPlayActivity) :
    Function1<PosterImageBean, Unit> {
    override operator fun invoke(it: PosterImageBean){
        activity.dismissLoading()
        // An empty url closes the loading indicator and shows no popup. A null url or
        // shareDramaUrl throws here because both are forced with !!.
        if (it.url!!.isNotEmpty()) {
            if (CacheUtil.isLogin()) {
                activity.showSharePop(it.url!!, it.shareDramaUrl!! + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId())
            } else {
                activity.showSharePop(it.url!!, it.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
