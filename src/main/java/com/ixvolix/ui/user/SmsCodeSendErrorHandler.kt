/*
 * When sending the SMS code fails, refreshes the image captcha and toasts the error message
 * returned.
 */
package com.ixvolix.ui.user

import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.network.AppException

class SmsCodeSendErrorHandler(
    private val activity: LoginActivity
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.mViewModel.getBitmapCode()
        ToastUtil.customToast(it.errorMsg)
    }
}
