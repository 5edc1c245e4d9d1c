/*
 * Backs a two-level expandable list: problem entries are parents drawn by QiuJvFirstProvider as
 * type 1, and reply entries are children drawn by QiuJvSecondProvider as type 2.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ixvolix.bean.ProblemFeedBackListBean
import com.ixvolix.bean.ReplyVoListBean

class QiuJvNodeAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(QiuJvFirstProvider())
        addNodeProvider(QiuJvSecondProvider())
    }

    override fun getItemType(
        data: List<BaseNode>,
        position: Int
    ): Int {
        // Any other node type returns -1, and no provider is registered for that type.
        val bean = data[position]
        when (bean) {
            is ProblemFeedBackListBean -> {
                // 一级布局
                return 1
            }
            is ReplyVoListBean -> {
                return 2
            }
            else -> {
            }
        }
        return -1
    }

    companion object {
        // 自定义全局payload
        val EXPAND_COLLAPSE_PAYLOAD: Int = 110
    }
}
