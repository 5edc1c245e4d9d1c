/*
 * Receives the error from a failed comment deletion and takes no action on it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 删除评论失败观察者
 */
internal class CommentDeleteErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
