package com.ixvolix.bean

/**
 * A preset amount for feeding (tipping) a video. isChoose is the local selected state.
 */
data class FeedOptionsBean(
    var amount: Int = 0,
    var text: String = "",
    var isChoose: Boolean = false
)
