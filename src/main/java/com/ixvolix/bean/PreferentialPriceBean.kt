/*
 * Mutable data class with two Double amounts and three strings, all defaulted.
 */
package com.ixvolix.bean

data class PreferentialPriceBean(
    var payPrice: Double = 0.0,
    var preferentialPrice: Double = 0.0,
    var preferentialPriceStr: String = "",
    var preferentialBambooBeanStr: String = "",
    var payBambooBean: String = ""
)
