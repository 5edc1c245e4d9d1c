package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PayChannelBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取支付方式接口
 *
 */
suspend fun getPayChannel(): BaseResponse<PayChannelBean> = apiService.getPayChannel()
