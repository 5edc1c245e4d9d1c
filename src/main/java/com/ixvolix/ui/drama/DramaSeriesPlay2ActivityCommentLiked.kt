/*
 * Success callback for a like toggle that edits the comment at activity.currentPosition in place,
 * so that index must still point to the toggled comment and lie within commentAdapter.data.
 */
package com.ixvolix.ui.drama


/** Updates the like count and state of the current comment. */
internal class DramaSeriesPlay2ActivityCommentLiked(
    private val activity: DramaSeriesPlay2Activity
) : Function1<Int, Unit> {
    override fun invoke(isLike: Int) {
         // Only 1 counts as a like; any other value unlikes, so a likeCount of 3 becomes 2 and
         // isLink becomes 0.
         when(isLike){
            1->{//如果点赞
                activity.commentAdapter.data.get(activity.currentPosition).likeCount +=  1
                activity.commentAdapter.data.get(activity.currentPosition).isLink = 1
                activity.commentAdapter.notifyItemChanged(activity.currentPosition)
            }
            else->{//取消点赞
                activity.commentAdapter.data.get(activity.currentPosition).likeCount -=  1
                activity.commentAdapter.data.get(activity.currentPosition).isLink = 0
                activity.commentAdapter.setData(activity.currentPosition,activity.commentAdapter.data.get(activity.currentPosition))
            }
        }
    }
}
