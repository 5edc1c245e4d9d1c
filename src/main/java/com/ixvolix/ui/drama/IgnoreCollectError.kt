/*
 * Error callback that receives an AppException and leaves the screen unchanged.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object IgnoreCollectError : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
