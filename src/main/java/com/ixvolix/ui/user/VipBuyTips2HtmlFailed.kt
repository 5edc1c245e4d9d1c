/*
 * Failure callback paired with VipBuyTips2HtmlChanged that takes no action on the exception.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.network.AppException

internal object VipBuyTips2HtmlFailed : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
