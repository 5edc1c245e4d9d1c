/*
 * After a comment is posted, reloads the comment list for dramaSeriesId; the returned bean itself
 * is not used.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.DramaCommentBean

class DramaSeriesPlayActivityCommentPosted(private val activity: DramaSeriesPlayActivity) :
    Function1<DramaCommentBean, Unit> {
    override operator fun invoke(it: DramaCommentBean){
        activity.requestHomeModel.dramaCommentList(true, activity.dramaSeriesId)
    }
}
