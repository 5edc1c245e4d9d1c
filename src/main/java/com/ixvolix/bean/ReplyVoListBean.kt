/*
 * Reply record that extends BaseNode so it can sit in a node tree; childNode defaults to null.
 */
package com.ixvolix.bean

import com.chad.library.adapter.base.entity.node.BaseNode

data class ReplyVoListBean(
    val id: String,
    val problemFeedbackId: String,
    val replyContent: String,
    val createTime: String,
    override val childNode: MutableList<BaseNode>? = null
) : BaseNode()
