/*
 * Handles a failed drama detail request by ignoring the exception entirely.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaDetailLoadErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
