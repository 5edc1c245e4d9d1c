/*
 * Ignores collect request failures, leaving the collect icon unchanged.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesNewPlayCollectErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
