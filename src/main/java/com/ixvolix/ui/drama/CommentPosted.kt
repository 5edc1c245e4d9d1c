/*
 * After a comment is posted, asks requestHomeModel to reload the comment list for the current
 * dramaSeriesId.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

class CommentPosted(private val activity: DramaSeriesPlay2Activity) : (DramaCommentBean) -> Unit {
    override fun invoke(comment: DramaCommentBean) {
        activity.requestHomeModel.dramaCommentList(true, activity.dramaSeriesId)
    }
}
