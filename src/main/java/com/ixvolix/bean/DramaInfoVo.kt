package com.ixvolix.bean

/**
 * The drama (or comic) inside a purchased-list entry. state 0 means still updating; stateFlag is
 * its label text.
 */
data class DramaInfoVo(
    var name: String = "",
    var synopsis: String = "",
    var coverImgUrl: String = "",
    var comicsCover: String = "",
    var state: Int? = null,
    var stateFlag: String = "",
    var dramaSeriesTotal: String = ""
)
