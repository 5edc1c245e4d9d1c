package com.ixvolix.ui.drama

import kotlin.jvm.internal.Lambda
import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores free duration request errors.
 */
internal object FreeDurationErrorObserver : Lambda<Unit>(1), Function1<AppException, Unit> {
    /**
     * Free duration failures keep the current identity unchanged.
     */
    override fun invoke(it: AppException) {
    }
}
