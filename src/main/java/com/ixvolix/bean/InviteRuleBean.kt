package com.ixvolix.bean

/**
 * One task row of the invite page; type picks the task (0 is inviting), signState 0 means not
 * signed in today.
 */
data class InviteRuleBean(
    var text1: String = "",
    var text2: String = "",
    var type: Int = 0,
    var signState: Int = 0
)
