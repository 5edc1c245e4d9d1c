/*
 * Success callback that saves the returned token, sets the logged-in flag in CacheUtil, then
 * finishes the given LoginActivity.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.TokenBean
import com.ixvolix.utils.CacheUtil

class EmailRegisterSuccessHandler(private val activity: LoginActivity) : (TokenBean) -> Unit {
    override fun invoke(it: TokenBean) {
        CacheUtil.setToken(it.token.toString())
        CacheUtil.setIsLogin(true)
        activity.finish()
    }
}
