package com.ixvolix.bean

/**
 * A notice category of the notice screen ("" = all). isCheck is the local selected state.
 */
data class NoticeTypeBean(
    var noticeType: String = "",
    var isCheck: Boolean = false,
    var noticeTypeName: String = ""
)
