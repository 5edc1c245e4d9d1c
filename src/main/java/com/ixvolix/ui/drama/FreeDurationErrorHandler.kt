/*
 * Handles a failed free duration request by ignoring the exception entirely.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object FreeDurationErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
