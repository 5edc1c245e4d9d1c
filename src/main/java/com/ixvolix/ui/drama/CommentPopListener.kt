package com.ixvolix.ui.drama

/**
 * Both ids are fixed when the listener is built, so the popup supplies only the entered text.
 */
internal class CommentPopListener(
    private val type: Int,
    private val activity: DramaSeriesPlay3Activity,
    private val dramaSeriesId: String,
    private val commentId: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        // type 0 posts a new comment, otherwise the text is a reply to commentId
        if (type == 0) {
            activity.requestHomeModel.addComment(dramaSeriesId, it)
        } else {
            activity.requestHomeModel.replyComment(commentId, it)
        }
    }
}
