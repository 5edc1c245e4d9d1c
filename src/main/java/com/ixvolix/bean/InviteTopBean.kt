package com.ixvolix.bean

/**
 * One period of the invite ranking, from startTime to endTime, with its ranked users.
 */
data class InviteTopBean(
    var startTime: String = "",
    var endTime: String = "",
    var inviteData: ArrayList<inviteDataBean> = arrayListOf()
)
