package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Argument order is code then account, matching the service call.
 */
suspend fun checkCaptchaCode(captchaCode: String, account: String) =
    getApiService().checkCaptchaCode(captchaCode, account)
