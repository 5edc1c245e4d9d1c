/*
 * Error callback that takes an AppException and silently discards it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreBarrageListError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
