/*
 * Error callback for the barrage-list request that discards the exception silently.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreBarrageListError : (AppException) -> Unit {
    override fun invoke(p1: AppException) = Unit
}
