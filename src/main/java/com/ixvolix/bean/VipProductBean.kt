/*
 * Holds one VIP product offer as a data class, with text fields defaulting to empty, an optional
 * coupon list, two selection flags and an optional offer end time.
 */
package com.ixvolix.bean

/**
 * Every constructor call must pass couponListVo, since it alone has no default.
 */
data class VipProductBean(
    var productId: String = "",
    var productName: String = "",
    var price: String = "",
    var isOpen: String = "",
    var addDuration: String = "",
    var remark: String = "",
    var tip: String = "",
    var productClass: String = "",
    var originalPrice: String = "",
    var bambooBeanPrice: String = "",
    val couponListVo: List<CouponBean>?,
    var isChoose: Boolean = false,
    var selected: Boolean = false,
    var offerEndTime: String? = null,
    var offerEndTimestamp: Long? = null
)
