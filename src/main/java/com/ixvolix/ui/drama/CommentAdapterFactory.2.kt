package com.ixvolix.ui.drama

import com.ixvolix.ui.adapter.CommentAdapter

/**
 * 创建评论适配器的工厂
 */
internal object CommentAdapterFactory : () -> CommentAdapter {

    /**
     * Each call builds a new adapter, so no list or scroll state is shared between screens.
     */
    override fun invoke(): CommentAdapter {
        return CommentAdapter()
    }
}
