/*
 * Immutable channel record with no defaults, so every field must be supplied.
 */
package com.ixvolix.bean

data class PromotionChannelBean(
    val accountId: String,
    val channelCode: String,
    val id: Long,
    val memberId: Long,
    val state: Int
)
