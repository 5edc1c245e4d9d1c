/*
 * Ignores errors from the collect update request, so the screen stays unchanged.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object CollectUpdateErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
