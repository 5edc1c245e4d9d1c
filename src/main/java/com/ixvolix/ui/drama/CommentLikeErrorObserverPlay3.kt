package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * 评论点赞失败观察者
 */
internal class CommentLikeErrorObserverPlay3 : (AppException) -> Unit {
    /**
     * A failed like is ignored here.
     */
    override fun invoke(it: AppException) {
    }
}
