package com.ixvolix.bean

/**
 * Invite page texts: the benefit text and the rules (HTML).
 */
data class InviteExplainBean(
    var inviteText: String = "",
    var rule: String = ""
)
