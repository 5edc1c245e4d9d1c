package com.ixvolix.bean

/**
 * A new message (a reply to the user's feedback) shown as an in-app top banner.
 */
data class NotificationBean(
    var title: String = "",
    var msgContent: String = ""
)
