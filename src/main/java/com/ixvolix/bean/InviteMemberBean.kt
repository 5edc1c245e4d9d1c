package com.ixvolix.bean

/**
 * A user the current user invited.
 */
data class InviteMemberBean(
    var userName: String = "",
    var avatar: String = "",
    var icon: String = "",
    var createTime: String = ""
)
