/*
 * Suspending call that passes captchaCode and account, in that order, to
 * apiService.checkCaptchaCode.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun checkCaptchaCode(captchaCode: String, account: String) =
    apiService.checkCaptchaCode(captchaCode, account)
