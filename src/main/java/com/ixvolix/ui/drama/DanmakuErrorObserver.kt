/*
 * Takes an AppException from sending a barrage and ignores it, with no feedback to the user.
 */
package com.ixvolix.ui.drama

import kotlin.jvm.internal.Lambda
import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores barrage send errors.
 */
internal object DanmakuErrorObserver : Lambda<Unit>(1), Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
