/*
 * Handles a failed collect request by ignoring the exception entirely.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object CollectErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
