/*
 * Failure callback for comment deletion: unlike DramaSeriesPlay2ActivityCommentDeleted, it removes
 * no item and leaves currentPosition as it is.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/** Delete errors are ignored. */
internal object DramaSeriesPlay2ActivityCommentDeleteError : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
