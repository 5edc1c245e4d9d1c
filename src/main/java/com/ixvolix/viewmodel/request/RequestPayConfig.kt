/*
 * Suspends to fetch payment configuration, with no arguments, and returns the wrapped response
 * unchanged.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PayConfigBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

// 获取支付配置
internal suspend fun requestPayConfig(): BaseResponse<PayConfigBean> {
    return apiService.payConfig()
}
