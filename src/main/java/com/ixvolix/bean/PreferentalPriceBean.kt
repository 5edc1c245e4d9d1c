package com.ixvolix.bean

/**
 * 优惠价格bean
 */
data class PreferentalPriceBean(
    val preferentialPriceStr: String,
    val preferentialPrice: Double,
)
