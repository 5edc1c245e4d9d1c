/*
 * After email login, caches the token, sets the logged-in flag and then finishes the login
 * activity.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.TokenBean
import com.ixvolix.utils.CacheUtil

class EmailLoginSuccessHandler(
    private val activity: LoginActivity
) : (TokenBean) -> Unit {
    override fun invoke(it: TokenBean) {
        CacheUtil.setToken(it.token.toString())
        CacheUtil.setIsLogin(true)
        activity.finish()
    }
}
