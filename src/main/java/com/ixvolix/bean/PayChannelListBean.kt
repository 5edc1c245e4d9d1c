package com.ixvolix.bean

/**
 * @Description：支付渠道列表
 */
data class PayChannelListBean(
    val channelId: String,
    val channelName: String,
    val payType: String,
    var isChoose: Boolean = false
)
