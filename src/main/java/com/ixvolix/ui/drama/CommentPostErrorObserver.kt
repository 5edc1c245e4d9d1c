/*
 * Receives the error from a failed comment post and takes no action on it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 评论失败观察者
 */
internal class CommentPostErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
