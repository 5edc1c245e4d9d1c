/*
 * Socket message data; onlineUsers defaults to a new, empty mutable list.
 */
package com.ixvolix.bean

data class SocketMessageBean(
    val avatar: String,
    val onlineNum: String,
    val type: String,
    val username: String,
    val onlineUsers: MutableList<String> = mutableListOf()
)
