/*
 * On a successful SMS-code send, reloads the image captcha, toasts a confirmation and starts the
 * countdown; false is ignored.
 */
package com.ixvolix.ui.user

import com.ixvolix.utils.ToastUtil

class SmsCodeSentHandler(
    private val activity: LoginActivity
) : (Boolean) -> Unit {
    override fun invoke(sent: Boolean) {
        if (sent) {
            activity.mViewModel.getBitmapCode()
            ToastUtil.customToast("验证码已发送")
            activity.verifyTimer()
        }
    }
}
