/*
 * Swallows any AppException it receives, leaving the UI unchanged.
 */
package com.ixvolix.ui.fragment

import me.hgj.jetpackmvvm.network.AppException

internal object VipErrorIgnorer : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
