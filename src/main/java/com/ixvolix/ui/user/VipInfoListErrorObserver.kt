/*
 * Ignores failures to load the VIP product list, with no message or retry.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.network.AppException

internal object VipInfoListErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {}
}
