package com.ixvolix.viewmodel.request

import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.network.apiService

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取支付方式列表接口 (V2)
 *
 */
suspend fun getPayChannelV2(): BaseResponse<ArrayList<PayChannelListBean>> = apiService.getPayChannelV2()
