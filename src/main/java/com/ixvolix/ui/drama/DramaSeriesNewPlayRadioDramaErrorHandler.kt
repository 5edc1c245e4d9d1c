/*
 * Ignores drama detail request failures, so the screen keeps its current content.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesNewPlayRadioDramaErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
