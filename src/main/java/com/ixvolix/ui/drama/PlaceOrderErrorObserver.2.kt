package com.ixvolix.ui.drama

import kotlin.jvm.internal.Lambda
import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores place order errors.
 */
internal object PlaceOrderErrorObserver : Lambda<Unit>(1), Function1<AppException, Unit> {
    /**
     * Order failures leave the screen unchanged.
     */
    override fun invoke(it: AppException) {
    }
}
