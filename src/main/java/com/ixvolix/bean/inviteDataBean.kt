/*
 * Invite summary for one member, with total kept as text; every field defaults to an empty string.
 */
package com.ixvolix.bean

data class inviteDataBean(var memberId: String = "", var total: String = "", var avatar: String = "", var userName: String = "")
