package com.ixvolix.bean

/**
 * The member's listening allowance: remaining free seconds (freeDuration), identity (1 normal,
 * 2 VIP, 3 SVIP), membership expiry time and the daily free-listen minutes ("0" when none).
 */
data class FreeDurationBean(
    var freeDuration: Long = 0,
    var memberIdentity: Int = 1,
    var expiryTime: String = "",
    var freeListenDuration: String = ""
)
