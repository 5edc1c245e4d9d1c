/*
 * Discards the AppException it is given and takes no action.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object DramaSeriesPlayActivityCreateObserver3Error : Function1<AppException, Unit> {
    override operator fun invoke(it: AppException){
    }
}
