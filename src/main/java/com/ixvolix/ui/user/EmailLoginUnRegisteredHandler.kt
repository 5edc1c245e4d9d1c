/*
 * Handles an email-login error: a message containing the not-registered text opens the activity's
 * dialog, anything else is toasted.
 */
package com.ixvolix.ui.user

import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.network.AppException

class EmailLoginUnRegisteredHandler(
    private val activity: LoginActivity
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errorMsg.contains("未注册")) {
            activity.showUnRegisterDialog()
        } else {
            ToastUtil.customToast(it.errorMsg)
        }
    }
}
