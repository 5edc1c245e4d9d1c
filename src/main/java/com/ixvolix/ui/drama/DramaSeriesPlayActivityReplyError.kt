package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * Reply failures are ignored, leaving the comment unchanged.
 */
internal object DramaSeriesPlayActivityReplyError : Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
    }
}
