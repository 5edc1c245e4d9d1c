/*
 * Takes no input, suspends on apiService.getAppSplashConfig and hands back the AppSplashConfigBean
 * response untouched.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.AppSplashConfigBean
import com.ixvolix.network.apiService
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestAppSplashConfig(): BaseResponse<AppSplashConfigBean> {
    return apiService.getAppSplashConfig()
}
