package com.ixvolix.bean

/**
 * A gift of dayNum SVIP days earned by inviting; status 0 means not yet claimed.
 */
data class InviteRecordListBean(
    var id: String = "",
    var dayNum: String = "",
    var createTime: String = "",
    var status: Int = 0
)
