/*
 * Ignores failures of the drama detail request, and no view is changed.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object DramaDetailErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) {
} }
