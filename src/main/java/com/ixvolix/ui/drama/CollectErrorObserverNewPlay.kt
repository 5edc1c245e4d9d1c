/*
 * Handles collect request errors by doing nothing, so no message appears.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores collect request errors.
 */
internal object CollectErrorObserverNewPlay : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
