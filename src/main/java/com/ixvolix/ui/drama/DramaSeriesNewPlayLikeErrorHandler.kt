/*
 * Ignores like request failures, leaving the like icon and count unchanged.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesNewPlayLikeErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
