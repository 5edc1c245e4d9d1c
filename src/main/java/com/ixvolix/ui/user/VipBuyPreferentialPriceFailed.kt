/*
 * Failure callback for the preferential price result that takes no action on the exception.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.network.AppException

internal object VipBuyPreferentialPriceFailed : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
