/*
 * Failure callback paired with VipBuyTipsChanged that takes no action on the exception.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.network.AppException

internal object VipBuyTipsFailed : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
