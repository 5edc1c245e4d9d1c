package com.ixvolix.ui.drama

/** Removes the deleted comment from the list and resets the position. */
internal class DramaSeriesPlay2ActivityCommentDeleted(
    private val activity: DramaSeriesPlay2Activity
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Uses currentPosition as the deleted row, ignoring the Boolean result.
        activity.commentAdapter.removeAt(activity.currentPosition)
        // Later actions without a fresh selection target row 0.
        activity.currentPosition = 0

    }
}
