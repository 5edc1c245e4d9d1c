/*
 * Appends a newly added reply to the replyList of the comment at currentPosition, then sets that
 * item again so its row redraws with the reply.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

class DramaSeriesPlayActivityReplyAdded(private val activity: DramaSeriesPlayActivity) :
    Function1<DramaCommentBean, Unit> {
    override operator fun invoke(it: DramaCommentBean){
        val comment = activity.commentAdapter.data[activity.currentPosition]
        // replyList must be non-null here, or the assertion throws.
        comment.replyList!!.add(it)
        activity.commentAdapter.setData(activity.currentPosition, activity.commentAdapter.data[activity.currentPosition])
    }
}
