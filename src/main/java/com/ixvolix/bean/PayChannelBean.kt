package com.ixvolix.bean

/**
 * @Description：支付渠道
 */
data class PayChannelBean(
    val alipay: List<PayChannelListBean>,
    val wxpay: List<PayChannelListBean>,
    val kj: List<PayChannelListBean>
)
