/*
 * Handles a failed barrage request by ignoring the exception entirely.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object BarrageErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
