/*
 * Sends submitted comment text: type 0 posts a new comment on dramaSeriesId, and any other type
 * replies to commentId instead.
 */
package com.ixvolix.ui.drama

internal class OnCommentSubmitted(private  val type:Int,private  val activity:DramaSeriesPlayActivity,private val dramaSeriesId:String,private val commentId:String) : (String) -> Unit {
    override fun invoke(it: String) {
        if (type == 0) {
            activity.requestHomeModel.addComment(dramaSeriesId,it)
        } else {
            activity.requestHomeModel.replyComment(commentId, it)
        }
    }


}
