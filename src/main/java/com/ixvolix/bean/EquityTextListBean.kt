package com.ixvolix.bean

/**
 * One membership benefit text; textType 0 belongs to VIP, any other value to SVIP.
 */
data class EquityTextListBean(
    var textType: Int = 0,
    var text: String = ""
)
