/*
 * Updates the comment at the activity's commentPosition after a like or unlike, changing its
 * likeCount and isLink flag so the list row redraws.
 */
package com.ixvolix.ui.drama


class CommentLikeObserver(private val activity: DramaDetailActivity) : (Int) -> Unit{
    override fun invoke(likeState: Int) {
        // Any likeState other than 1 counts as an unlike and lowers the count by one.
        if (likeState == 1) {
            activity.commentListAdapter.data[activity.commentPosition].likeCount++
            activity.commentListAdapter.data[activity.commentPosition].isLink =
                1
            activity.commentListAdapter.notifyItemChanged(activity.commentPosition)
        } else {
            activity.commentListAdapter.data[activity.commentPosition].likeCount--
            activity.commentListAdapter.data[activity.commentPosition].isLink =
                0
            activity.commentListAdapter.setData(
                activity.commentPosition,
                activity.commentListAdapter.data[activity.commentPosition]
            )
        }
    }
}
