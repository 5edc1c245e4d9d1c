/*
 * Supplies a new CommentDialogAdapter on each call, used for the drama detail comment list.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.CommentDialogAdapter

object CommentListAdapterProvider : () -> CommentDialogAdapter {
    override fun invoke(): CommentDialogAdapter {
        return CommentDialogAdapter()
    }
}
