/*
 * Ignores order placement errors, so the drama detail is not reloaded.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object PlaceOrderErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
