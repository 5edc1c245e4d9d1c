/*
 * Swallows poster-load failures; the callback receives the exception and does nothing.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesPlayActivityPosterError : Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
    }
}
