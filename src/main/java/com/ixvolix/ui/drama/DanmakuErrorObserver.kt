/*
 * Handles barrage send errors by doing nothing, so no message appears.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores barrage send errors.
 */
internal object DanmakuErrorObserver : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
    }
}
