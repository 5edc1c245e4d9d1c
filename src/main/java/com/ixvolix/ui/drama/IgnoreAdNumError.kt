/*
 * Error callback that takes an AppException and does nothing with it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreAdNumError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
