package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * Like toggle failures are ignored, so the count stays unchanged.
 */
internal object DramaSeriesPlayActivityCommentLikeError : Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
    }
}
