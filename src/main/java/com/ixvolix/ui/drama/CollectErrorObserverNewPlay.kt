/*
 * Receives an AppException from a collect request and does nothing with it, so no message appears.
 */
package com.ixvolix.ui.drama

import kotlin.jvm.internal.Lambda
import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores collect request errors.
 */
internal object CollectErrorObserverNewPlay : Lambda<Unit>(1), Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
