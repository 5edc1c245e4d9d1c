/*
 * Shows the errorMsg of an AppException as a custom toast, for use as a failure callback.
 */
package com.ixvolix.ui.user

import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.network.AppException

object RegisterFailureHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtil.customToast(it.errorMsg)
    }
}
