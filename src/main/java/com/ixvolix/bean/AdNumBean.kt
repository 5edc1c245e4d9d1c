package com.ixvolix.bean

/**
 * Today's rewarded-ad allowance of the member: remaining and total views, the free hours an ad
 * gives (ad_limit, a number in text) and whether ads are on.
 */
data class AdNumBean(
    var residueNum: Int = 0,
    var totalNum: Int = 0,
    var ad_limit: String = "0",
    var isOk: Boolean = false
)
