/*
 * Shows a failed pay-URL request as a short toast with the server's error message.
 */
package com.ixvolix.ui.user

import com.blankj.utilcode.util.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

internal object PayUrlErrorObserver : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.showShort(it.errorMsg)
    }
}
