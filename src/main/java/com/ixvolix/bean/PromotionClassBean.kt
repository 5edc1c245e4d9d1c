/*
 * Immutable record pairing a channel's icon, name and code with an integer accountNum.
 */
package com.ixvolix.bean

data class PromotionClassBean(
    val icon: String,
    val channelName: String,
    val channelCode: String,
    val accountNum: Int
)
