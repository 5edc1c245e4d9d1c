/*
 * Error callback that accepts an AppException and does nothing with it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object AppExceptionIgnorer : (AppException) -> Unit {
    override fun invoke(it: AppException) {}
}
