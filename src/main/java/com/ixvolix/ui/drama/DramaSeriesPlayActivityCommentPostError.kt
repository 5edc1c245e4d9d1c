/*
 * Swallows comment-post failures; the callback receives the exception and does nothing.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesPlayActivityCommentPostError : Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
    }
}
