/*
 * Error callback that accepts an AppException and performs no action at all.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreCommentError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
