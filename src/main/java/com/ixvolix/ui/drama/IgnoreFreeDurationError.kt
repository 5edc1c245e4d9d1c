/*
 * Error callback that takes an AppException and returns Unit without acting.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreFreeDurationError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
