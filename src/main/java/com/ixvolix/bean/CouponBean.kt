/*
 * Holds one coupon record as a mutable data class. Every property has a default, so an instance
 * can be built with no arguments and filled in later.
 */
package com.ixvolix.bean

/**
 * Prices and times are kept as strings, so a caller must parse them before any arithmetic or
 * comparison.
 */
data class CouponBean(
    var id: String = "",
    var memberId: String = "",
    var couponId: String = "",
    var couponName: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var price: String = "",
    var state: String = "",
    var remark: String = "",
    var key: String = "",
    var couldPrice: String = "",
    var couponTypeName: String = "",
    var productClassData: String = "",
    var productData: String = "",
    var couponType: String = "",
    var isAllowUse: Boolean = false,
    var icChoose: Boolean = false,
)
