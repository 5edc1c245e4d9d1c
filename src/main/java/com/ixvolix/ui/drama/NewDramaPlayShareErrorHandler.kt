/*
 * Error callback that ignores each AppException passed to it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object NewDramaPlayShareErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
