package com.ixvolix.bean

/**
 * A prize cell of the lucky-draw grid, and the prize the draw returns. lotteryId "-1" marks a
 * local filler cell; prizeType 0 is coins, other values coupons. prizeImg, prizeNum, sort and
 * remark are only filled positionally by the code and never read.
 */
data class LotteryListBean(
    var lotteryId: String = "",
    var title: String = "",
    var prizeType: Int = 0,
    var prizeImg: String = "",
    var prizeNum: Int = 0,
    var sort: Int = 0,
    var remark: String = ""
)
