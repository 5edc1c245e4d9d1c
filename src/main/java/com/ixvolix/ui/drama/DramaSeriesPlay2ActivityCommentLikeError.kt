/*
 * Failure callback for liking, which changes neither the like count nor the like state.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/** Like errors are ignored. */
internal object DramaSeriesPlay2ActivityCommentLikeError : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
