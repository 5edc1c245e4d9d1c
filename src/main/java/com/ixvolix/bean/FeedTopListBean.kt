package com.ixvolix.bean

/**
 * One row of the feeding ranking (蛙宝投食榜): who fed and how much in all.
 */
data class FeedTopListBean(
    val memberName: String? = "",
    val avatar: String? = "",
    val amount: Int = 0
)
