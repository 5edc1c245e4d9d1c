package com.ixvolix.bean

/**
 * A hot search word.
 */
data class HotSearchBean(
    var keyword: String = ""
)
