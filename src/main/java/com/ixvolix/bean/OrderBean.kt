package com.ixvolix.bean

/**
 * A payment order (VIP product or bamboo beans). codeUrl is the pay link or QR content,
 * pullUpType how to open it ("h5", "scanCode"); tradeState 0 is unpaid, 1 paid. payType, payUrl,
 * isHuanFuPay, currentPrice and couponPrice belong to the VIP purchase flow. The times
 * ("yyyy-MM-dd HH:mm:ss") and payChannel are shown on the order detail screen.
 */
data class OrderBean(
    var orderId: String? = null,
    var codeUrl: String? = null,
    var pullUpType: String? = null,
    var tradeState: Int? = null,
    var productName: String? = null,
    var remark: String? = null,
    var price: String? = null,
    var createTime: String? = null,
    var payMethod: String? = null,
    var payType: String = "",
    var payUrl: String = "",
    var isHuanFuPay: Boolean = false,
    var currentPrice: String = "",
    var couponPrice: String = "",
    var payChannel: String? = null,
    var successTime: String? = null,
    var payExpirationTime: String? = null,
    var expirationTime: String? = null,
    var refundTime: String? = null
)
