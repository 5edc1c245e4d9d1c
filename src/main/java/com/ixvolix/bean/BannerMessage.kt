package com.ixvolix.bean

/**
 * One line of a scrolling ticker on the home screen (notices, hot search words).
 */
data class BannerMessage(
    var categoryTitle: String = "",
    var date: String = "",
    var content: String = ""
)
