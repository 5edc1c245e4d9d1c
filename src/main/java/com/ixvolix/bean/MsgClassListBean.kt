/*
 * Groups one message type with its unread count and a mutable list of latest messages.
 */
package com.ixvolix.bean

data class MsgClassListBean(val msgType: Int, val msgTypeName: String, val icon: String, val unreadCount: Int, val lastMsg: MutableList<MsgListBean>)
