/*
 * Factory function that builds a new CommentAdapter each time it is invoked.
 */
package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.CommentAdapter

/**
 * 评论适配器初始化
 */
internal object CommentAdapterInitializer : () -> CommentAdapter {
    override fun invoke(): CommentAdapter = CommentAdapter()
}
