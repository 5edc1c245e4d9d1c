/*
 * Error callback that does nothing with the AppException it receives.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaDetailIgnoreErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) = Unit
}
