/*
 * Turns a loaded poster into a share popup, building the shared link by appending the drama id to
 * the returned URL prefix.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.PosterImageBean
import com.ixvolix.utils.CacheUtil

internal class NewDramaPlayShareObserver(private val activity: NewDramaPlayActivity) : (PosterImageBean) -> Unit {
    override fun invoke(bean: PosterImageBean) {
        activity.dismissLoading()
        if (bean.url!!.isNotEmpty() && bean.shareDramaUrl != null) {
            // Logged-in users get their invite id added after the drama id as an invite_id
            // parameter.
            if (CacheUtil.isLogin()) {
                activity.showSharePop(bean.url!!, bean.shareDramaUrl!! + activity.dramaId + "&invite_id=" + CacheUtil.getInviteId())
            } else {
                activity.showSharePop(bean.url!!, bean.shareDramaUrl!! + activity.dramaId)
            }
        }
    }
}
