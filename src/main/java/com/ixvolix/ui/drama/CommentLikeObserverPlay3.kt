/*
 * Reacts to a like or unlike result by adjusting the likeCount and isLink flag of the comment at
 * the activity's currentPosition and handing that item back to the adapter.
 */
package com.ixvolix.ui.drama


/**
 * 评论点赞成功观察者
 */
internal class CommentLikeObserverPlay3(
    private val activity: DramaSeriesPlay3Activity,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Only exactly 1 takes the like branch; every other value, including 0, decrements the
        // count and clears isLink.
        if (it == 1) {
            activity.commentAdapter.data[activity.currentPosition].likeCount += 1
            activity.commentAdapter.data[activity.currentPosition].isLink = 1
            activity.commentAdapter.setData(
                activity.currentPosition,
                activity.commentAdapter.data[activity.currentPosition],
            )
        } else {
            activity.commentAdapter.data[activity.currentPosition].likeCount -= 1
            activity.commentAdapter.data[activity.currentPosition].isLink = 0
            activity.commentAdapter.setData(
                activity.currentPosition,
                activity.commentAdapter.data[activity.currentPosition],
            )
        }
    }
}
