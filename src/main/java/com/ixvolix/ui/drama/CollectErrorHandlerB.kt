/*
 * Handles a failed collect request by ignoring the exception, giving no feedback.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object CollectErrorHandlerB : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
