package com.ixvolix.bean

/**
 * One line of the scrolling notice on the VIP purchase screen, with its text colour (a resolved
 * colour int).
 */
data class VipNoticeBean(
    var text: String = "",
    var color: Int = 0
)
