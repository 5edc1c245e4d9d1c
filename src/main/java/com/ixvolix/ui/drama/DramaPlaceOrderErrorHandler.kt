/*
 * Ignores failures of the place-order request, and nothing is refreshed.
 */
package com.ixvolix.ui.drama

import me.hgj.jetpackmvvm.network.AppException

object DramaPlaceOrderErrorHandler : (AppException) -> Unit { override fun invoke(it: AppException) {
} }
