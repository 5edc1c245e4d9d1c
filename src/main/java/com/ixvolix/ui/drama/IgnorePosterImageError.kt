/*
 * Error callback that accepts an AppException and drops it without any handling.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnorePosterImageError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
