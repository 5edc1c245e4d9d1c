/*
 * Appends a new reply to the replyList of the comment at the activity's currentPosition and passes
 * that comment back to the adapter; a null replyList throws.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

/**
 * 回复成功观察者
 */
internal class ReplyAddedObserver(
    private val activity: DramaSeriesPlay3Activity,
) : (DramaCommentBean) -> Unit {
    override fun invoke(it: DramaCommentBean) {
        activity.commentAdapter.data[activity.currentPosition].replyList!!.add(it)
        activity.commentAdapter.setData(
            activity.currentPosition,
            activity.commentAdapter.data[activity.currentPosition],
        )
    }
}
