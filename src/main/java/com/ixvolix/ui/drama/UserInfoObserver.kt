/*
 * Caches the loaded user's name, avatar and id along with the screen's dramaId, and records that
 * user info has arrived.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.UserInfoBean
import com.ixvolix.utils.CacheUtil

/**
 * Caches the loaded user info.
 */
internal class UserInfoObserver(private val activity: DramaSeriesNewPlayActivity) : Function1<UserInfoBean, Unit> {
    override fun invoke(it: UserInfoBean) {
        activity.requestUserInfo = true
        // A null name or avatar is cached as an empty string.
        CacheUtil.userName = it.userName ?: ""
        CacheUtil.avatar = it.avatar ?: ""
        CacheUtil.setUserId(it.memberId.toString())
        CacheUtil.dramaId = activity.dramaId
    }
}
