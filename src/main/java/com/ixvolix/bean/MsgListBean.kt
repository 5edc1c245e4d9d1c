/*
 * Holds one message with its sender, content, counts and a linked RadioDramaBean; only createTime
 * is nullable and defaults to null, so every other field must be supplied.
 */
package com.ixvolix.bean

data class MsgListBean(
    val avatar: String, val commentId: Long, val createTime: String? = null, val isLook: Int, val memberId: Long, val fromMemberId: String,
    val msgContent: String, val msgId: Long, val msgType: Int ,val likeCount: Int ,val isLink: Int ,val commentCount: Int,val phonenumber: String,
    val remark: String,val userName: String,val dramaId: String,val problemFeedbackId: String,val dramaInfoVo: RadioDramaBean
)
