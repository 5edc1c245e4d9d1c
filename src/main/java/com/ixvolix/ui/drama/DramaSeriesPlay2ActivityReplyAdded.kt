package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

/** Appends a new reply to the current comment and refreshes its row. */
internal class DramaSeriesPlay2ActivityReplyAdded(
    private val activity: DramaSeriesPlay2Activity
) : Function1<DramaCommentBean, Unit> {
    /**
     * Every reply lands on the row at currentPosition, so that index must still point at the
     * replied comment; a null replyList throws here.
     */
    override fun invoke(addCommentData: DramaCommentBean) {
      activity.commentAdapter.data.get(activity.currentPosition).replyList!!.add(addCommentData)
      activity.commentAdapter.setData(activity.currentPosition,activity.commentAdapter.data.get(activity.currentPosition))
    }
}
