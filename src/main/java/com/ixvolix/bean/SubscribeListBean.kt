/*
 * Subscription record that nests its drama's details; only updateText is nullable and it defaults
 * to empty.
 */
package com.ixvolix.bean

data class SubscribeListBean(
    val subscribeId: String,
    val memberId: String,
    val dramaId: String,
    val updateText: String? = "",
    val rank: Int,
    val isPrompt: Int,
    val dramaInfo:RadioDramaBean
)
