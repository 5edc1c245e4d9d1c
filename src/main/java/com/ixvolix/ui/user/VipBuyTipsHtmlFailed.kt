/*
 * Failure callback paired with VipBuyTipsHtmlChanged that takes no action on the exception.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.network.AppException

internal object VipBuyTipsHtmlFailed : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
