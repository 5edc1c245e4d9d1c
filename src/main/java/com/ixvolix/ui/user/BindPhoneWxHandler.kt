/*
 * Handles any AppException by launching BindPhoneActivity via activity.register, passing the
 * activity's wxOpenid as "wxOpenid"; the exception is unused.
 */
package com.ixvolix.ui.user

import android.content.Intent
import me.hgj.jetpackmvvm.network.AppException

class BindPhoneWxHandler(
    private val activity: LoginActivity
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        activity.register.launch(
            Intent(activity, BindPhoneActivity::class.java)
                .putExtra("wxOpenid", activity.wxOpenid)
        )
    }
}
