/*
 * After a deletion result arrives, removes the comment at the activity's currentPosition and
 * resets currentPosition to 0, whatever the Boolean value.
 */
package com.ixvolix.ui.drama

/**
 * 删除评论成功观察者
 */
internal class CommentDeletedObserver(
    private val activity: DramaSeriesPlay3Activity,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.commentAdapter.removeAt(activity.currentPosition)
        activity.currentPosition = 0
    }
}
