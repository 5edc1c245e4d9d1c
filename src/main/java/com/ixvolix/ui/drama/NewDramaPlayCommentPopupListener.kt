/*
 * Callback for a Boolean from the comment popup; its body does nothing.
 */
package com.ixvolix.ui.drama

internal object NewDramaPlayCommentPopupListener : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
