/*
 * Once a delete succeeds, removes the comment at the activity's currentPosition from the adapter
 * and resets that position to 0, ignoring the Boolean argument.
 */
package com.ixvolix.ui.drama

class DramaSeriesPlayActivityCommentDeleted(private val activity: DramaSeriesPlayActivity) :
    Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean){
        activity.commentAdapter.removeAt(activity.currentPosition)
        activity.currentPosition = 0
    }
}
