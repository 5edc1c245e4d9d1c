/*
 * Ignores comment like errors, so the row's count and like flag stay as they were.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object CommentLikeErrorObserver : (AppException)-> Unit {
    override fun invoke(it: AppException) {

    }
}
