/*
 * Holds one reply to a problem feedback; only fileList is nullable, defaulting to an empty list.
 */
package com.ixvolix.bean

data class ProblemFeedbackReplyBean(
    var id: String = "",
    var problemFeedbackId: String = "",//问题反馈id
    var replyContent: String = "",//回复内容
    var memberId: String = "",//回复人id
    var createTime: String = "",//创建时间
    val fileList: List<String>? = ArrayList()//文件列表
)
