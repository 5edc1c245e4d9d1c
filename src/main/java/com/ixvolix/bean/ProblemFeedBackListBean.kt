/*
 * Feedback record extending BaseExpandNode from the adapter library, so tree adapters can expand
 * it into its childNode list.
 */
package com.ixvolix.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Only isRead and childNode are var; childNode has no default and may be null.
 */
data class ProblemFeedBackListBean(
    val id: String,
    val title: String,
    val dramaName: String,
    val detailContent: String,
    val createTime: String,
    val problemClass: String,
    val state: Int,
    val planState: Int,
    var isRead: Int,
    val planStateStr: String,
    val dramaId: String,
    val dataType: Int,
    val dramaInfoVo: RadioDramaBean? = null,
    val replyVoList: List<ReplyVoListBean>,
    override var childNode: MutableList<BaseNode>?
): BaseExpandNode()
