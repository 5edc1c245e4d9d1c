/*
 * Holds one product order as mutable string fields plus an integer productNum, so any value can be
 * reassigned after construction.
 */
package com.ixvolix.bean

/**
 * Every parameter defaults to an empty string or zero, so a no-argument constructor exists and no
 * field starts null.
 */
data class ProductOrderBean(
    var orderId: String = "",
    var productId: String = "",
    var productName: String = "",
    var coverImgUrlStr: String = "",
    var price: String = "",
    var productType: String = "",
    var memberId: String = "",
    var phonenumber: String = "",
    var addr: String = "",
    var fullName: String = "",
    var state: String = "",
    var trackingNumber: String = "",
    var createTime: String = "",
    var weChat: String = "",
    var cardKey: String = "",
    var productNum:Int=0
)
