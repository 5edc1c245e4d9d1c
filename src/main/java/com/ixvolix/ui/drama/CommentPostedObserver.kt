/*
 * After a comment is posted, reloads the whole comment list for the activity's dramaSeriesId. The
 * returned comment is not inserted locally.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

/**
 * 评论成功观察者
 */
internal class CommentPostedObserver(
    private val activity: DramaSeriesPlay3Activity,
) : (DramaCommentBean) -> Unit {
    override fun invoke(it: DramaCommentBean) {
        // 重新请求评论列表以刷新UI
        activity.requestHomeModel.dramaCommentList(true, activity.dramaSeriesId)
    }
}
