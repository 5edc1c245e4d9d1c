package com.ixvolix.bean

/**
 * Membership expiry reminder: days until it ends (expireDay > 0 shows the popup) and its two
 * text lines.
 */
data class VipTipsBean(
    var expireDay: Int = 0,
    var text1: String = "",
    var text2: String = ""
)
