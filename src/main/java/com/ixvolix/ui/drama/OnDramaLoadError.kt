/*
 * Receives drama loading failures and ignores them, because the body is empty.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

internal object OnDramaLoadError : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
