/*
 * Pairs a product's id and name with its banner image.
 */
package com.ixvolix.bean

data class ProductBannerBean(
    var productId: String = "",
    var bannerImg: String = "",
    var productName: String = ""
)
