package com.ixvolix.ui.drama

/** Sends the entered text as a new comment (type 0) or as a reply. */
internal class DramaSeriesPlay2ActivityCommentSender(
    private val type: Int,
    private val activity: DramaSeriesPlay2Activity,
    private val dramaSeriesId: String,
    private val commentId: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Type 0 posts to the series; any other type replies to commentId, which is then required.
        if(type==0)  activity.requestHomeModel.addComment(dramaSeriesId,it) else activity.requestHomeModel.replyComment(commentId,it)
    }
}
