/*
 * Error callback that ignores every AppException passed to it.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object NewDramaPlayBarrageErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
