/*
 * Applies the result of a like toggle to the comment at currentPosition. Status 1 increments
 * likeCount, sets isLink to 1 and redraws the row. Any other status decrements likeCount and sets
 * isLink to 0.
 */
package com.ixvolix.ui.drama


class DramaSeriesPlayActivityCommentLiked(private val activity: DramaSeriesPlayActivity) :
    Function1<Int, Unit> {
    override operator fun invoke(status: Int){
        if (status == 1) {
            activity.commentAdapter.data[activity.currentPosition].likeCount++
            activity.commentAdapter.data[activity.currentPosition].isLink = 1
            activity.commentAdapter.notifyItemChanged(activity.currentPosition)
        } else {
            activity.commentAdapter.data[activity.currentPosition].likeCount--
            activity.commentAdapter.data[activity.currentPosition].isLink = 0
            // Refreshes the row by passing the already-changed item back to setData at the same
            // index.
            activity.commentAdapter.setData(activity.currentPosition, activity.commentAdapter.data[activity.currentPosition])
        }
    }
}
